#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR that dependency:copy-dependencies
# put in target/aars, gathers their classes into target/aar-classes, merges the app's res/ with
# the AARs' res/ (build/merge-res.py) and runs Debian's aapt over them to write R.java and the
# compiled resources (app.ap_) that Robolectric loads through com/android/tools/test_config.properties.
# Usage: android-res.sh BUILD_DIR [OUT]: with OUT, it only writes R.java and app.ap_ under OUT
# from the AARs already unpacked in BUILD_DIR (build/check.sh uses that).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
OUT=${2:-$T}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ -z "${2:-}" ]; then
  rm -rf "$T/aar" "$T/aar-classes"
  mkdir -p "$T/aar" "$T/aar-classes" "$T/test-classes/com/android/tools"
  for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes" -x 'META-INF/*' 2>/dev/null
    done
  done
fi
res_dirs=() pkgs=()
for dir in "$T"/aar/*/; do
  dir=${dir%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.recyclerview's R stands in src/main/java (ids pinned by res/values/public.xml)
  [ -n "$pkg" ] && [ "$pkg" != androidx.recyclerview ] && pkgs+=("$pkg")
  # The old support libraries' resources are the same names that androidx's give again.
  case "$(basename "$dir")" in appcompat-v7-*|support-*|cardview-v7-*|animated-vector-drawable-*|exifinterface-2*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("$dir/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
python3 build/merge-res.py "$OUT/merged-res" "$FRAMEWORK" src/main/res "${res_dirs[@]}"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$OUT/merged-res" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -F "$OUT/app.ap_"
if [ -z "${2:-}" ]; then
  root=$(pwd)
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.dramevio.propertyleasemanager
PROPS
fi
