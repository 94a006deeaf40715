#!/usr/bin/env python3
"""Unpacks the AARs in DEPS into CLASSES (classes.jar and libs/*.jar merged) and OUT/<name>/ (res patched for
Debian's aapt v1, R.txt, AndroidManifest.xml, package). Usage: unpack_aars.py DEPS CLASSES OUT FRAMEWORK_APK"""
import io, os, re, shutil, subprocess, sys, zipfile
deps, classes, out, fw = sys.argv[1:5]
stamp = os.path.join(out, ".stamp")
names = sorted(f for f in os.listdir(deps) if f.endswith(".aar"))
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names) and os.path.isdir(classes):
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True); os.makedirs(out); os.makedirs(classes, exist_ok=True)

public = {}
for line in subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout.splitlines():
    m = re.search(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000", line)
    if m: public.setdefault(m.group(1), set()).add(m.group(2))
def fw_ok(kind, name): return name in public.get(kind, ())

services = {}
def merge_jar(data, tag):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for e in z.infolist():
            n = e.filename
            if e.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/") \
                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n): continue
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).append(z.read(n)); continue
            if n.endswith(".kotlin_module"): n = "META-INF/" + tag + "_" + os.path.basename(n)
            p = os.path.join(classes, n); os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f: f.write(z.read(e))

FWREF = re.compile(r"[@?]android:(\w+)/([\w.]+)")
def bad_fw_ref(text):
    return any(not fw_ok(k if k != "style" else "style", n) for k, n in FWREF.findall(text) if k not in ("id",))

def inline_macros(x):
    for k, v in macros.items(): x = x.replace("@macro/" + k + '"', v + '"').replace("@macro/" + k + "<", v + "<")
    return x

def patch_values(x):
    x = re.sub(r'\s*<macro name="[\w.]+">[^<]*</macro>', "", x)
    x = re.sub(r'<id name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', x)
    x = re.sub(r'<id name="([\w.]+)">\s*</id>', r'<item type="id" name="\1"/>', x)
    x = re.sub(r'<dimen name="([\w.]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', x)
    # declare-styleable: android: attrs lose format/children; unknown/duplicate ones go
    def styleable(m):
        seen = set(); body = m.group(2)
        def attr(a):
            name = re.search(r'name="([\w:.]+)"', a.group(0)).group(1)
            if name.startswith("android:"):
                if not fw_ok("attr", name[8:]) or name in seen: return ""
                seen.add(name); return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr\s[^>]*/>', attr, body)
        body = re.sub(r'<attr\s[^>/]*>.*?</attr>', attr, body, flags=re.S)
        return m.group(1) + body + "</declare-styleable>"
    x = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, x, flags=re.S)
    # style items naming framework attrs that are not public, or values that reference such names
    def item(m):
        name = m.group(1)
        if name.startswith("android:") and not fw_ok("attr", name[8:]): return ""
        if bad_fw_ref(m.group(0)): return ""
        return m.group(0)
    x = re.sub(r'<item name="([\w:.]+)"[^>]*>.*?</item>', item, x, flags=re.S)
    x = re.sub(r'<item name="([\w:.]+)"[^>]*/>', item, x)
    # parents that are not public framework styles
    x = re.sub(r'parent="@?android:style/([\w.]+)"', lambda m: m.group(0) if fw_ok("style", m.group(1)) else 'parent=""', x)
    # whole resources whose value references a hidden framework resource
    def whole(m): return "" if bad_fw_ref(m.group(0)) else m.group(0)
    x = re.sub(r'<(color|dimen|integer|bool|string|drawable)\b[^>]*>[^<]*</\1>', whole, x)
    return x

def patch_xml(x):
    x = x.replace('"@id/', '"@+id/')
    def attr(m):
        if not fw_ok("attr", m.group(1)) or bad_fw_ref(m.group(0)): return ""
        return m.group(0)
    x = re.sub(r'\sandroid:(\w+)="[^"]*"', attr, x)
    x = re.sub(r'="[@?]android:(\w+)/([\w.]+)"', lambda m: m.group(0) if fw_ok(m.group(1), m.group(2)) else '=""', x)
    return x

for fname in names:
    tag = fname[:-4]
    d = os.path.join(out, tag); os.makedirs(d)
    with zipfile.ZipFile(os.path.join(deps, fname)) as z:
        macros = {}
        for n in z.namelist():
            if n.startswith("res/values") and n.endswith(".xml"):
                macros.update(re.findall(r'<macro name="([\w.]+)">([^<]*)</macro>', z.read(n).decode("utf-8")))
        for e in z.infolist():
            n = e.filename
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                merge_jar(z.read(n), tag.replace(".", "_").replace("-", "_"))
            elif n in ("R.txt", "AndroidManifest.xml") or (n.startswith("assets/") and not e.is_dir()):
                p = os.path.join(d, n); os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, "wb") as f: f.write(z.read(n))
            elif n.startswith("res/") and not e.is_dir():
                folder = n.split("/")[1]
                m = re.search(r"-v(\d+)(-|$)", folder)
                if m and int(m.group(1)) >= 30: continue
                data = z.read(n)
                if n.endswith(".xml"):
                    t = data.decode("utf-8")
                    t = inline_macros(t)
                    t = patch_values(t) if folder.startswith("values") else patch_xml(t)
                    data = t.encode("utf-8")
                p = os.path.join(d, n); os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, "wb") as f: f.write(data)
    man = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(man):
        m = re.search(r'package="([\w.]+)"', open(man).read())
        if m: open(os.path.join(d, "package"), "w").write(m.group(1))
for n, parts in services.items():
    p = os.path.join(classes, n); os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "wb") as f: f.write(b"\n".join(x.rstrip(b"\n") for x in parts) + b"\n")
open(stamp, "w").write("\n".join(names))
