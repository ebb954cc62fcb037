#!/usr/bin/env python3
"""Merges the app's res/ and the AARs' res/ folders into one folder for Debian's aapt (aapt 1).

aapt 1 predates some of what newer libraries' resources hold, so while merging this:
- writes <id name=".."/> as <item type="id" name=".."/> (and fraction dimens likewise) and drops <macro>, <public> and <overlayable>;
- leaves out the libraries' folders for API levels above 29, which that framework-res.apk lacks;
- keeps the first definition of each resource (the app's first, then the libraries' in order);
- drops references to framework attributes that the framework-res.apk given to aapt lacks (in a
  declare-styleable, a local attr android_NAME keeps the R field), and
  the formats that libraries give framework attributes again;
- puts each macro's value in place of @macro/ references, and @+id/ for the libraries' @id/.
Usage: merge-res.py OUT FRAMEWORK_APK APP_RES LIB_RES...
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
out, framework, app_res, lib_res = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+): flags=0x40000000", dump))
ANY = "reference|string|integer|boolean|color|float|dimension|fraction"
seen = set()
macros = {}
ET.register_namespace("android", ANDROID)
ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("aapt", "http://schemas.android.com/aapt")


def unknown_android(name):
    return name.startswith("android:") and name[8:] not in known


def clean_attrs(elem):
    for el in elem.iter():
        for key in list(el.attrib):
            if key.startswith("{%s}" % ANDROID) and key.split("}")[1] not in known:
                del el.attrib[key]
            else:
                el.attrib[key] = fix_ref(el.attrib[key])
        if el.text:
            el.text = fix_ref(el.text)


def fix_ref(value):
    for _ in range(5):
        m = re.match(r"\s*@macro/(\w+)\s*$", value)
        if not m:
            break
        value = macros.get(m.group(1), value)
    return re.sub(r"^@id/", "@+id/", value)


def collect_macros(res):
    for sub in os.listdir(res):
        if sub.startswith("values") and os.path.isdir(os.path.join(res, sub)):
            for f in os.listdir(os.path.join(res, sub)):
                if f.endswith(".xml"):
                    for el in ET.parse(os.path.join(res, sub, f)).getroot().iter("macro"):
                        macros.setdefault(el.get("name"), (el.text or "").strip())


def value_key(config, el):
    tag = el.tag
    if tag == "item":
        tag = el.get("type", "item")
    elif tag in ("string-array", "integer-array"):
        tag = "array"
    return (config, tag, el.get("name"))


def merge_values(src, config, dest, label):
    try:
        root = ET.parse(src).getroot()
    except ET.ParseError as e:
        sys.exit("%s: %s" % (src, e))
    keep = ET.Element("resources")
    for el in list(root):
        if not isinstance(el.tag, str) or el.tag in ("macro", "public", "overlayable", "eat-comment", "java-symbol", "add-resource", "skip"):
            continue
        if el.tag == "id" or (el.tag == "dimen" and (el.text or "").strip().endswith("%")):
            el.set("type", el.tag)
            el.tag = "item"
        name = el.get("name") or ""
        if unknown_android(name):
            continue
        key = value_key(config, el)
        if key in seen:
            continue
        seen.add(key)
        if el.tag == "declare-styleable":
            names = set()
            for child in list(el):
                n = child.get("name") or ""
                if n in names:
                    el.remove(child)
                elif unknown_android(n):
                    # A local attr of that field name keeps the libraries' R.styleable fields.
                    child.set("name", "android_" + n[8:])
                    child.set("format", ANY)
                elif n.startswith("android:"):
                    child.attrib.pop("format", None)
                names.add(n)
        if el.tag == "style":
            for child in list(el):
                if unknown_android(child.get("name") or ""):
                    el.remove(child)
        clean_attrs(el)
        keep.append(el)
    if len(keep):
        os.makedirs(dest, exist_ok=True)
        ET.ElementTree(keep).write(os.path.join(dest, label + ".xml"), encoding="utf-8", xml_declaration=True)


def merge(res, label, is_app):
    for sub in sorted(os.listdir(res)):
        path = os.path.join(res, sub)
        if not os.path.isdir(path):
            continue
        kind, _, config = sub.partition("-")
        version = re.search(r"(?:^|-)v(\d+)$", config)
        if version and int(version.group(1)) > 29 and not is_app:
            continue  # needs newer framework resources than the framework-res.apk aapt is given
        dest = os.path.join(out, sub)
        for f in sorted(os.listdir(path)):
            src = os.path.join(path, f)
            if kind == "values":
                if is_app and f == "public.xml":
                    os.makedirs(dest, exist_ok=True)
                    shutil.copy(src, os.path.join(dest, f))
                elif f.endswith(".xml"):
                    merge_values(src, config, dest, label + "_" + f[:-4])
                continue
            key = (config, kind, f.split(".")[0])
            if key in seen:
                continue
            seen.add(key)
            os.makedirs(dest, exist_ok=True)
            if f.endswith(".xml") and not is_app:
                tree = ET.parse(src)
                clean_attrs(tree.getroot())
                tree.write(os.path.join(dest, f), encoding="utf-8", xml_declaration=True)
            else:
                shutil.copy(src, os.path.join(dest, f))


shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
for res in lib_res:
    collect_macros(res)
merge(app_res, "app", True)
for res in lib_res:
    merge(res, os.path.basename(os.path.dirname(res)), False)
