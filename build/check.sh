#!/usr/bin/env bash
# Quick compile check without Maven: aapt and javac over the whole tree into a private temp
# folder, printing aapt's and javac's errors. Needs one `mvn -B test-compile` run first (it
# unpacks the AARs into target/ and writes target/deps.cp).
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=$(mktemp -d /tmp/check.XXXXXX)
trap 'rm -rf "$OUT"' EXIT
bash build/android-res.sh target "$OUT" 2>&1 | grep -v '^caution' || true
if [ ! -f "$OUT/generated-sources/r/com/dramevio/propertyleasemanager/R.java" ]; then
  echo "aapt failed: using the last R.java of target/"
  cp -r target/generated-sources/r "$OUT/generated-sources/"
fi
CP="$(cat target/deps.cp):target/aar-classes"
find src/main/java stubs "$OUT/generated-sources/r" -name '*.java' -not -name '*.*.java' > "$OUT/sources.txt" 2>/dev/null
mkdir -p "$OUT/classes"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -source 11 -target 11 -cp "$CP" -d "$OUT/classes" @"$OUT/sources.txt" 2>&1 | grep -v '^Note:\|warning: \[options\]'
if [ "${1:-}" = tests ] && [ -d src/test/java ]; then
  find src/test/java -name '*.java' > "$OUT/tests.txt"
  javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -source 11 -target 11 -cp "$CP:$OUT/classes" -d "$OUT/test-classes" @"$OUT/tests.txt" 2>&1 | grep -v '^Note:\|warning: \[options\]'
fi
