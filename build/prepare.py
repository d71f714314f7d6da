#!/usr/bin/env python3
"""Prepares the build; Maven runs it in generate-sources with the build folder as its argument.

1. Unpacks each AAR that Maven copied to <build>/aars/{main,test} and puts its classes on the
   class path (<build>/classes, or <build>/test-classes for test-only ones), support-library
   names rewritten to AndroidX as Jetifier does.
2. Copies the AARs' res, rewritten where Debian's aapt1 rejects them, and makes R with aapt from
   src/main/res and them, against Debian's framework-res.apk. The app's R has non-final nested
   classes; every other R package (the AARs' and the project's own) gets an R extending them.
3. Links src/main/java, less the files in README's left-out list, and the stand-ins in stubs/java
   into <build>/src-main, which both compilers read.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.calvomex.lorlalia"
MAX_API = 29  # the API level of Debian's framework-res.apk


def left_out():
    """The paths named in README's left-out list, lines of the form - `src/main/java/…` reason."""
    paths = set()
    with open(os.path.join(ROOT, "README.md"), encoding="utf-8") as f:
        for line in f:
            m = re.match(r"- `(src/main/java/[^`]+)`", line)
            if m:
                paths.add(m.group(1))
    return paths


def link_sources():
    """Links src/main/java less the left-out list, and the stand-ins in stubs/java, into src-main."""
    dst = os.path.join(BUILD, "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    skip = left_out()
    for src in (os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "java")):
        for folder, _, files in os.walk(src):
            for name in files:
                path = os.path.join(folder, name)
                if os.path.relpath(path, ROOT) in skip or not name.endswith((".java", ".kt")):
                    continue
                target = os.path.join(dst, os.path.relpath(path, src))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(path, target)


SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),  # Fragment, FragmentActivity, FragmentManager
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """What Jetifier does for the support-library classes that a library still names: rewrites
    the class file's constant pool (names, descriptors and strings) to the AndroidX classes."""
    if b"android/support/" not in data and b"android.support." not in data:
        return data
    out, pos = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    index = 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
                text = text.replace(old.replace("/", ".").encode(), new.replace("/", ".").encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    return bytes(out + data[pos:])


def unpack_aars():
    """Returns {package: res folder or None} for every unpacked AAR."""
    packages = {}
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(BUILD, "aars", kind, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if kind == "test" and os.path.exists(os.path.join(BUILD, "aars", "main", name + ".aar")):
                continue
            out = os.path.join(BUILD, "aar", name)
            stamp = os.path.join(out, ".unpacked")
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for entry in z.namelist():
                                if entry.endswith("/") or (entry.startswith("META-INF/") and not (
                                        entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module"))):
                                    continue
                                path = os.path.join(BUILD, classes, entry)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                data = z.read(entry)
                                with open(path, "wb") as f:
                                    f.write(jetify(data) if entry.endswith(".class") else data)
                open(stamp, "w").close()
            if kind == "main":
                with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                    pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
                res = os.path.join(out, "res")
                packages[pkg] = res if os.path.isdir(res) and os.listdir(res) else None
    return packages


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r" android:attr/(\w+):", dump))


def fix_res(src, dst, known_attrs, aliases):
    """Copies one AAR's res into dst, rewritten for aapt1."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[name] = value.strip()
    for folder in os.listdir(src):
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r'(<item type="id" name="[^"]+")\s*>\s*</id>', r"\1/>", text)
                text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
                text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r"\1", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

                def local_attr(m):
                    if m.group(1) in known_attrs:
                        return m.group(0)
                    aliases.add(m.group(1))
                    return ""
                text = re.sub(r'<attr name="android:(\w+)"\s*/>', local_attr, text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in known_attrs else "", text)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def own_r_packages():
    """The project's own R packages, from the sources' imports and qualified uses of R."""
    found = set()
    for folder, _, files in os.walk(os.path.join(ROOT, "src", "main", "java")):
        for name in files:
            if name.endswith((".java", ".kt")):
                with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                    text = f.read()
                    found.update(re.findall(r"import ([a-z][\w.]*)\.R;?\s*$", text, re.M))
                    found.update(re.findall(r"\b([a-z][\w]*(?:\.[a-z][\w]*)+)\.R\.[a-z]+\.\w", text))
    return found


def make_r(packages):
    known = framework_attrs()
    aliases = set()
    res_dirs = []
    for pkg, res in sorted(packages.items()):
        if res:
            dst = os.path.join(BUILD, "aar-res", pkg)
            fix_res(res, dst, known, aliases)
            res_dirs += ["-S", dst]
    gen = os.path.join(BUILD, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(ROOT, "src", "main", "res")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
                    "-S", app_res, *res_dirs,
                    "-A", os.path.join(ROOT, "src", "main", "assets"),
                    "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(BUILD, "resources.ap_")],
                   check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    with open(r_path, encoding="utf-8") as f:
        r = f.read()
    r = r.replace("public static final class", "public static class")
    for attr in sorted(aliases):
        # styleable indexes that AAR code reads under the android: name of an attr newer than API 29
        r = re.sub(r"(public static final int (\w+)_%s\s*=\s*(\d+);)" % attr,
                   lambda m: m.group(0) if "%s_android_%s" % (m.group(2), attr) in r else
                   "%s\n        public static final int %s_android_%s = %s;" % (m.group(1), m.group(2), attr, m.group(3)), r)
    with open(r_path, "w", encoding="utf-8") as f:
        f.write(r)
    kinds = re.findall(r"public static class (\w+) \{", r)
    for pkg in (set(packages) | own_r_packages()) - {APP_PACKAGE}:
        folder = os.path.join(gen, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))


if __name__ == "__main__":
    make_r(unpack_aars())
    link_sources()
