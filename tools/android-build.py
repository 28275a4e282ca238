#!/usr/bin/env python3
"""The Android build's part that Maven has no plugin for (run from the pom, phase generate-sources):
explodes the AARs' classes onto the class paths, links src/main/res with the AARs' resources through
Debian's aapt (v1), writes R classes for the libraries and Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN_PACKAGE = "com.zaldenia.learnword.gen"
GEN = os.path.join(T, "generated-sources", "r")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")


def install_tools():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK):
        return
    subprocess.run(["apt-get", "update", "-qq"], check=True)
    subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"], check=True)


def explode(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.startswith("META-INF/versions/") or name == "module-info.class" \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", name):
                continue
            z.extract(name, into)


def unpack_aars():
    main = sorted(os.listdir(os.path.join(T, "aars", "main")))
    test = sorted(set(os.listdir(os.path.join(T, "aars", "test"))) - set(main))
    dirs = []
    for scope, names, classes in (("main", main, "classes"), ("test", test, "test-classes")):
        for name in names:
            dest = os.path.join(T, "aar", name[:-4])
            if not os.path.exists(os.path.join(dest, ".done")):
                shutil.rmtree(dest, ignore_errors=True)
                zipfile.ZipFile(os.path.join(T, "aars", scope, name)).extractall(dest)
                for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                    if os.path.exists(jar):
                        explode(jar, os.path.join(T, classes))
                patch_res(os.path.join(dest, "res"))
                open(os.path.join(dest, ".done"), "w").close()
            if scope == "main":
                dirs.append(dest)
    return dirs


def patch_res(res):
    """aapt v1 knows only the API 29 framework and an older resource syntax."""
    if not os.path.isdir(res):
        return
    for d in glob.glob(os.path.join(res, "*")):
        v = re.search(r"-v(\d+)", os.path.basename(d))
        if v and int(v.group(1)) > 29:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = orig = open(f, encoding="utf-8").read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if "/values" in f:
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        elif "/layout" in f:
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)


def link(aar_dirs):
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", GEN, "--custom-package", GEN_PACKAGE, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    r = os.path.join(GEN, *GEN_PACKAGE.split("."), "R.java")
    text = open(r).read().replace("public static final class", "public static class")
    # core reads ColorStateListItem_android_lStar, which became the local attr lStar above
    text = re.sub(r"public static final int (\w+)_lStar = (\d+);", r"\g<0> public static final int \1_android_lStar = \2;", text)
    open(r, "w").write(text)
    return set(re.findall(r"public static class (\w+)", text))


def library_r(aar_dirs, types):
    packages = {}
    for d in aar_dirs:
        rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        used = {line.split()[1] for line in open(rtxt) if line.strip()}
        packages.setdefault(package, set()).update(used & types)
    for package, used in packages.items():
        if not used:
            continue
        out = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = "".join(f"    public static final class {t} extends {GEN_PACKAGE}.R.{t} {{}}\n" for t in sorted(used))
        open(out, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
        f"android_merged_manifest={MANIFEST}\n"
        "android_custom_package=com.zaldenia.learnword\n")


install_tools()
aars = unpack_aars()
library_r(aars, link(aars))
test_config()
