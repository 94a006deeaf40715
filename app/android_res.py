#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt v1 against the unpacked AARs: resources apk (with assets), the
app's R.java and R.txt, each library's R.java from its own R.txt with the merged ids, and Robolectric's
test_config.properties. Usage: android_res.py SRC_MAIN AARS FRAMEWORK_APK TARGET"""
import os, re, shutil, subprocess, sys
src, aars, fw, target = sys.argv[1:5]
APP = "com.ixnefen.simplecryptowallet"
staged, gen, rtxt = f"{target}/res-staged", f"{target}/generated-sources/r", f"{target}/rtxt"
for d in (staged, gen, rtxt): shutil.rmtree(d, ignore_errors=True)
os.makedirs(gen); os.makedirs(rtxt)
# aapt v1 has no res/navigation: stage it as res/xml
shutil.copytree(f"{src}/res", staged)
if os.path.isdir(f"{staged}/navigation"):
    os.makedirs(f"{staged}/xml", exist_ok=True)
    for f in os.listdir(f"{staged}/navigation"): shutil.move(f"{staged}/navigation/{f}", f"{staged}/xml/{f}")
    os.rmdir(f"{staged}/navigation")
for root, _, files in os.walk(staged):
    for f in files:
        if f.endswith(".xml"):
            p = os.path.join(root, f); t = open(p, encoding="utf-8").read()
            if "@navigation/" in t: open(p, "w", encoding="utf-8").write(t.replace("@navigation/", "@xml/"))
libs = sorted(d for d in os.listdir(aars) if os.path.isdir(f"{aars}/{d}"))
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", f"{src}/AndroidManifest.xml", "-I", fw,
       "-J", gen, "-F", f"{target}/resources.ap_", "--output-text-symbols", rtxt, "-S", staged]
cmd += [x for d in libs if os.path.isdir(f"{aars}/{d}/res") for x in ("-S", f"{aars}/{d}/res")]
if os.path.isdir(f"{src}/assets"): cmd += ["-A", f"{src}/assets"]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.stderr.write(r.stderr); sys.exit(r.returncode)

merged, styleables = {}, {}
for line in open(f"{rtxt}/R.txt"):
    p = line.split(None, 3)
    if p[0] == "int": merged[(p[1], p[2])] = p[3].strip()
fwattr = {}
for line in subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout.splitlines():
    m = re.search(r"spec resource (0x\w+) android:attr/(\S+):", line)
    if m: fwattr[m.group(2)] = int(m.group(1), 16)

# R.navigation: the staged navigation graphs keep their R.xml ids
app_r = f"{gen}/{APP.replace('.', '/')}/R.java"
navs = [f[:-4] for f in os.listdir(f"{src}/res/navigation")] if os.path.isdir(f"{src}/res/navigation") else []
if navs:
    t = open(app_r).read()
    body = "".join(f"        public static final int {n}={merged[('xml', n)]};\n" for n in navs)
    t = t.rstrip().rstrip("}") + "    public static final class navigation {\n" + body + "    }\n}\n"
    open(app_r, "w").write(t)

def attr_id(name):
    if name.startswith("android_") and name[8:] in fwattr: return fwattr[name[8:]]
    v = merged.get(("attr", name))
    return int(v, 16) if v else None

done = {APP}
for d in libs:
    pf, rf = f"{aars}/{d}/package", f"{aars}/{d}/R.txt"
    if not (os.path.exists(pf) and os.path.exists(rf)): continue
    pkg = open(pf).read().strip()
    if pkg in done: continue
    done.add(pkg)
    classes, arrays = {}, {}
    for line in open(rf):
        p = line.split(None, 3)
        if len(p) < 3: continue
        if p[0] == "int[]": arrays[p[2]] = []; cur = p[2]
        elif p[1] == "styleable":
            arr = cur if p[2].startswith(cur + "_") else \
                next(a for a in sorted(arrays, key=len, reverse=True) if p[2].startswith(a + "_"))
            arrays[arr].append(p[2][len(arr) + 1:])
        else:
            classes.setdefault(p[1], []).append(f"        public static final int {p[2]}={merged.get((p[1], p[2]), '0')};\n")
    sty = []
    for a, attrs in arrays.items():
        ids, extra = [], 0x0101ff00
        for n in attrs:
            i = attr_id(n)
            if i is None: i, extra = extra, extra + 1
            ids.append((i, n))
        ids.sort()
        sty.append(f"        public static final int[] {a}={{{','.join(hex(i) for i, _ in ids)}}};\n")
        sty += [f"        public static final int {a}_{n}={k};\n" for k, (_, n) in enumerate(ids)]
    if sty: classes["styleable"] = sty
    out = [f"package {pkg};\n\npublic final class R {{\n"]
    for c, lines in classes.items():
        out.append(f"    public static final class {c} {{\n" + "".join(lines) + "    }\n")
    out.append("}\n")
    p = f"{gen}/{pkg.replace('.', '/')}/R.java"; os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, "w").write("".join(out))

cfg = f"{target}/test-config/com/android/tools"; os.makedirs(cfg, exist_ok=True)
open(f"{cfg}/test_config.properties", "w").write(
    f"android_merged_manifest={os.path.abspath(src)}/AndroidManifest.xml\n"
    f"android_resource_apk={os.path.abspath(target)}/resources.ap_\nandroid_custom_package={APP}\n")
