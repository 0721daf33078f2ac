#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Sources: copies src/main/java to target/generated-sources/java, leaving out the files that README.md
   lists between <!-- excluded:start --> and <!-- excluded:end -->.
2. AARs: unpacks each served AAR once and copies its classes.jar and libs/*.jar into target/classes
   (test-only AARs into target/test-classes), merging META-INF/services.
3. Resources: compiles the AARs' res (material's <macro> entries expanded, -v30+ folders and the
   android: attrs that API 29 lacks dropped) and src/main/res with Debian's aapt2, links them against
   framework-res.apk with the ids of res/values/public*.xml as --stable-ids (every pin is checked against
   R.txt), and writes the app's R and one R per library package with the final values.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
GEN = os.path.join(T, "generated-sources")
APP_PACKAGE = "com.teldavo.appinspector"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def fail(msg):
    print("prepare: " + msg, file=sys.stderr)
    sys.exit(1)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        fail("command failed: %s\n%s%s" % (" ".join(cmd[:6]), r.stdout[-20000:], r.stderr[-20000:]))
    return r.stdout


def excluded_files():
    text = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    m = re.search(r"<!-- excluded:start -->(.*?)<!-- excluded:end -->", text, re.S)
    files = set()
    for line in (m.group(1) if m else "").splitlines():
        mm = re.match(r"\s*-\s*`?(src/main/java/[^:`\s]+)`?\s*:", line)
        if mm:
            if not os.path.isfile(os.path.join(ROOT, mm.group(1))):
                fail("README lists a file that does not exist: " + mm.group(1))
            files.add(mm.group(1))
    return files


def copy_sources():
    out = os.path.join(GEN, "java")
    shutil.rmtree(out, ignore_errors=True)
    excluded = excluded_files()
    src = os.path.join(ROOT, "src", "main", "java")
    for d, _, names in os.walk(src):
        for n in names:
            p = os.path.join(d, n)
            rel = os.path.relpath(p, ROOT)
            if rel in excluded:
                continue
            dst = os.path.join(out, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(p, dst)


def aar_list(name):
    p = os.path.join(T, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x.endswith(".aar")]


def unpack(aar):
    key = os.path.basename(aar)[:-4]
    d = os.path.join(T, "aars", key)
    if not os.path.exists(os.path.join(d, ".done")):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        open(os.path.join(d, ".done"), "w").close()
    return d


def copy_jar(jar, dest, services):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith("/") or n.upper().endswith((".SF", ".RSA", ".DSA")) or n == "META-INF/MANIFEST.MF":
                continue
            data = z.read(n)
            if n.startswith("META-INF/services/"):
                services.setdefault(n, [])
                for line in data.decode().splitlines():
                    if line.strip() and line not in services[n]:
                        services[n].append(line)
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(data)


def copy_classes(aars, dest):
    stamp = os.path.join(dest, ".aars-" + hashlib.sha1("\n".join(aars).encode()).hexdigest()[:12])
    if os.path.exists(stamp):
        return
    os.makedirs(dest, exist_ok=True)
    services = {}
    for aar in aars:
        d = unpack(aar)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                copy_jar(j, dest, services)
    for n, lines in services.items():
        p = os.path.join(dest, n)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        old = open(p).read().splitlines() if os.path.exists(p) else []
        with open(p, "w") as f:
            f.write("\n".join(dict.fromkeys(old + lines)) + "\n")
    open(stamp, "w").close()


def framework_attrs():
    out = run(["aapt", "dump", "resources", FRAMEWORK])
    return set(re.findall(r"android:attr/(\w+):", out))


def too_new(folder):
    for q in folder.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", q)
        if m and int(m.group(1)) >= 30:
            return True
    return False


def clean_lib_res(src, dst, attrs, macros):
    shutil.rmtree(dst, ignore_errors=True)
    bad = re.compile(r'\s(?:android):(\w+)="[^"]*"')
    for folder in os.listdir(src):
        if too_new(folder):
            continue
        for n in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, n)
            q = os.path.join(dst, folder, n)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not n.endswith(".xml"):
                shutil.copy2(p, q)
                continue
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", s, flags=re.S)
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            s = bad.sub(lambda m: m.group(0) if m.group(1) in attrs else "", s)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in attrs else "", s)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                       lambda m: m.group(0) if m.group(1) in attrs else "", s)
            s = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                       lambda m: m.group(0) if m.group(1) in attrs else "", s)
            with open(q, "w", encoding="utf-8") as f:
                f.write(s)


def manifest_package(d):
    m = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(m):
        mm = re.search(r'package="([\w.]+)"', open(m, encoding="utf-8").read())
        if mm:
            return mm.group(1)
    return None


def compile_res(res, out):
    if os.path.exists(out):
        os.remove(out)
    run(["aapt2", "compile", "--dir", res, "-o", out])


def stable_ids(res):
    pins = {}
    vals = os.path.join(res, "values")
    if os.path.isdir(vals):
        for n in sorted(os.listdir(vals)):
            if n.startswith("public") and n.endswith(".xml"):
                s = open(os.path.join(vals, n), encoding="utf-8").read()
                for m in re.finditer(r"<public\b([^>]*)/>", s):
                    a = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
                    key = (a["type"], a["name"])
                    if key in pins and pins[key] != int(a["id"], 16):
                        fail("two pins for %s/%s" % key)
                    pins[key] = int(a["id"], 16)
    return pins


def resources(runtime_aars):
    attrs = framework_attrs()
    libs = []
    macros = {}
    dirs = [unpack(a) for a in runtime_aars]
    for d in dirs:
        vals = os.path.join(d, "res", "values", "values.xml")
        if os.path.exists(vals):
            for m in re.finditer(r'<macro name="([\w.]+)">(.*?)</macro>', open(vals, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    flat = os.path.join(T, "res-flat")
    os.makedirs(flat, exist_ok=True)
    for d in reversed(dirs):  # the classpath lists dependants first; link the base libraries first
        pkg = manifest_package(d)
        key = os.path.basename(d)
        zipf = os.path.join(flat, key + ".zip")
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            if not os.path.exists(zipf):
                cleaned = os.path.join(T, "res-libs", key)
                clean_lib_res(os.path.join(d, "res"), cleaned, attrs, macros)
                compile_res(cleaned, zipf)
            libs.append((pkg, d, zipf))
        elif pkg:
            libs.append((pkg, d, None))
    # the app's own resources, without the public*.xml pins
    res = os.path.join(ROOT, "src", "main", "res")
    app_res = os.path.join(T, "res-app")
    shutil.rmtree(app_res, ignore_errors=True)
    if os.path.isdir(res):
        shutil.copytree(res, app_res, ignore=lambda d, names: [n for n in names if d.endswith("values") and n.startswith("public") and n.endswith(".xml")])
    else:
        os.makedirs(app_res)
    app_zip = os.path.join(flat, "app.zip")
    compile_res(app_res, app_zip)
    pins = stable_ids(res)
    ids = os.path.join(T, "stable-ids.txt")
    with open(ids, "w") as f:
        for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
            f.write("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, t, n, v))
    apk = os.path.join(T, "resources.ap_")
    rtxt = os.path.join(T, "R.txt")
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "--auto-add-overlay", "--no-version-vectors", "--stable-ids", ids, "--output-text-symbols", rtxt]
    for _, _, z in libs:
        if z:
            cmd += ["-R", z]
    cmd += ["-R", app_zip]
    run(cmd)
    values = {}
    styleables = {}
    for line in open(rtxt):
        parts = line.split()
        if parts[0] == "int[]":
            styleables[parts[2]] = line.split("{", 1)[1].split("}")[0].strip()
        else:
            values[(parts[1], parts[2])] = parts[3]
    for (t, n), v in pins.items():
        got = values.get((t, n))
        if got is None:
            fail("public pin %s/%s names no resource" % (t, n))
        if int(got, 16) != v:
            fail("public pin %s/%s = 0x%08x, but aapt2 gave %s" % (t, n, v, got))
    rdir = os.path.join(GEN, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    write_r(rdir, APP_PACKAGE, None, values, styleables)
    done = {APP_PACKAGE}
    for pkg, d, _ in libs:
        if pkg and pkg not in done:
            done.add(pkg)
            lib_r = os.path.join(d, "R.txt")
            names = None
            if os.path.exists(lib_r):
                names = set()
                for line in open(lib_r):
                    p = line.split()
                    if len(p) >= 3:
                        names.add((p[1], p[2]))
            write_r(rdir, pkg, names, values, styleables)
    return apk


def write_r(rdir, pkg, names, values, styleables):
    by_type = {}
    for (t, n), v in values.items():
        if names is None or (t, n) in names:
            by_type.setdefault(t, []).append("    public static final int %s = %s;" % (n, v))
    # a library's styleable index for an android: attr that API 29 lacks (dropped above) points at the
    # library's own attr of that name where there is one (ColorStateListItem_android_lStar -> _lStar), else -1
    for t, n in sorted(names or ()):
        if t == "styleable" and (t, n) not in values and n not in styleables:
            v = values.get((t, n.replace("_android_", "_", 1)), "-1")
            by_type.setdefault(t, []).append("    public static final int %s = %s;" % (n, v))
    for n, v in styleables.items():
        if names is None or ("styleable", n) in names:
            by_type.setdefault("styleable", []).append("    public static final int[] %s = { %s };" % (n, v))
    p = os.path.join(rdir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w") as f:
        f.write("/* Generated by build/prepare.py from aapt2's R.txt. */\npackage %s;\n\npublic final class R {\n" % pkg)
        for t in sorted(by_type):
            f.write("  public static final class %s {\n%s\n  }\n" % (t, "\n".join(sorted(by_type[t]))))
        f.write("}\n")


def test_config(apk):
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.join(T, "res-app"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    copy_sources()
    runtime = aar_list("aars-runtime.txt")
    test_only = [a for a in aar_list("aars-test.txt") if a not in runtime]
    copy_classes(runtime, os.path.join(T, "classes"))
    copy_classes(test_only, os.path.join(T, "test-classes"))
    if "--no-res" in sys.argv:
        return
    apk = resources(runtime)
    test_config(apk)


if __name__ == "__main__":
    main()
