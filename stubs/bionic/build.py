"""Builds the bionic stand-in (libc.c) into <dir> and takes ObjectBox's arm64 Android library out of the
objectbox-android AAR that Maven copied there, under the name ObjectBox looks for on arm64 Linux."""
import glob
import os
import subprocess
import sys
import zipfile

out = sys.argv[1]
src = os.path.dirname(os.path.abspath(__file__))
for lib, flag in (("libc", "-DLIBC"), ("libdl", "-DLIBDL"), ("libm", "-DLIBM"), ("liblog", "-DLIBLOG")):
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", flag, "-Wl,-soname," + lib + ".so",
                    "-Wl,--version-script=" + os.path.join(src, "libc.map"),
                    "-o", os.path.join(out, lib + ".so"), os.path.join(src, "libc.c"), "-ldl"], check=True)
with zipfile.ZipFile(glob.glob(os.path.join(out, "objectbox-android-*.aar"))[0]) as aar:
    with open(os.path.join(out, "libobjectbox-jni-linux-arm64.so"), "wb") as so:
        so.write(aar.read("jni/arm64-v8a/libobjectbox-jni.so"))
