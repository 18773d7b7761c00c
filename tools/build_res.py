#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

Arguments: framework-res.apk, the build folder (default target/), and optionally a value for the app's
host setting (galvirex_host_url) that this build uses instead of the one in src/main/res.

1. Unzips the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes.jar and
   libs/*.jar go into target/classes (main) or target/test-classes (test only).
2. Compiles each AAR's res/ and the app's src/main/res with aapt2.
3. Pins the ids of the committed R classes (com.galvirex.R, com.belveren.pushlibrary.R) through an
   aapt2 --stable-ids file, links everything against Debian's framework-res.apk and writes the full
   R classes to target/generated-sources/r and the resource table to target/resources.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
TARGET = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, "target")
# a build of its own may point the app's host setting elsewhere on this machine (e.g. another port)
HOST = sys.argv[3] if len(sys.argv) > 3 else ""
APP_PACKAGE = "com.galvirex"
# packages whose R the code names besides the app's own (their resources live in src/main/res)
OWN_EXTRA = ["com.belveren.pushlibrary", "com.welvaria.show", "com.tencent.qcloud.tim.uikit"]
COMMITTED_R = ["src/main/java/com/galvirex/R.java", "src/main/java/com/belveren/pushlibrary/R.java"]


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(" ".join(cmd[:6]) + " ...\n" + r.stdout + r.stderr)
        sys.exit(r.returncode)
    return r.stdout


# refresh-layout-kernel is published against the old support library: its classes are rewritten to the
# androidx classes of the same name (what the Android build's jetifier does for such artifacts).
JETIFY = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
}
JETIFY_JARS = ("refresh-layout-kernel",)


def jetify_name(match):
    name = match.group(0)
    if name in JETIFY:
        return JETIFY[name]
    for old, new in JETIFY.items():
        if old.endswith("/") and name.startswith(old):
            return new + name[len(old):]
    return name


def jetify(data):
    """Rewrites the class names in a class file's constant pool (UTF8 entries)."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length].decode("utf-8", "surrogatepass")
            text = re.sub(r"android/support/[A-Za-z0-9_/]+", jetify_name, text)
            raw = text.encode("utf-8", "surrogatepass")
            out += bytes([1]) + len(raw).to_bytes(2, "big") + raw
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def unpack(aar, dest, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(dest, name)
    stamp = os.path.join(out, ".stamp")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF/"):
                        if name.startswith(JETIFY_JARS):
                            for folder in (classes_dir, os.path.join(TARGET, "jetified")):
                                target = os.path.join(folder, entry)
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, "wb") as f:
                                    f.write(jetify(z.read(entry)))
                        else:
                            z.extract(entry, classes_dir)
    return out


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def compile_res(res_dir, out_zip):
    files = [f for f in glob.glob(os.path.join(res_dir, "**", "*"), recursive=True) if os.path.isfile(f)]
    if not files:
        return False
    digest = hashlib.sha1()
    for f in sorted(files):
        digest.update(f.encode())
        digest.update(str(os.path.getmtime(f)).encode())
    stamp = out_zip + ".sha1"
    if os.path.exists(out_zip) and os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        return True
    run(["aapt2", "compile", "--dir", res_dir, "-o", out_zip])
    open(stamp, "w").write(digest.hexdigest())
    return True


def committed_ids():
    """(type, java field name) -> id of the committed R classes; styleables are not resources."""
    ids = {}
    for path in COMMITTED_R:
        kind = None
        for line in open(os.path.join(ROOT, path), encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def resource_names(res_dirs):
    """type -> {java name: real name} of every resource declared in the given res folders."""
    names = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*")):
            folder = os.path.basename(os.path.dirname(path)).split("-")[0]
            if folder == "values":
                text = open(path, encoding="utf-8", errors="replace").read()
                for tag, name in re.findall(r'<(\w[\w-]*)[^>]*?\sname="([^"]+)"', text):
                    kind = {"item": None, "declare-styleable": None, "string-array": "array",
                            "integer-array": "array", "public": None, "eat-comment": None}.get(tag, tag)
                    if tag == "item":
                        m = re.search(r'<item[^>]*?type="(\w+)"[^>]*?name="%s"' % re.escape(name), text) or \
                            re.search(r'<item[^>]*?name="%s"[^>]*?type="(\w+)"' % re.escape(name), text)
                        kind = m.group(1) if m else None
                    if kind:
                        names.setdefault(kind, {})[name.replace(".", "_").replace(":", "_")] = name
                for name in re.findall(r'@\+id/([\w.]+)', text):
                    names.setdefault("id", {})[name] = name
            else:
                base = os.path.basename(path).split(".")[0]
                names.setdefault(folder, {})[base] = base
                if folder in ("layout", "menu", "drawable", "xml", "navigation", "anim", "animator"):
                    text = open(path, encoding="utf-8", errors="replace").read()
                    for name in re.findall(r'@\+id/([\w.]+)', text):
                        names.setdefault("id", {})[name] = name
    return names


def main():
    os.makedirs(TARGET, exist_ok=True)
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    unpacked = os.path.join(TARGET, "aar-unpacked")
    compiled = os.path.join(TARGET, "aapt2")
    for d in (classes, test_classes, unpacked, compiled):
        os.makedirs(d, exist_ok=True)

    main_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, "aar", "test", "*.aar")))
                 if os.path.basename(a) not in main_names]

    zips, extra, res_dirs = [], [], []
    for aar in main_aars:
        out = unpack(aar, unpacked, classes)
        res = os.path.join(out, "res")
        pkg = manifest_package(os.path.join(out, "AndroidManifest.xml"))
        rtxt = os.path.join(out, "R.txt")
        if os.path.isdir(res):
            res_dirs.append(res)
            z = os.path.join(compiled, os.path.basename(out) + ".zip")
            if compile_res(res, z):
                zips.append(z)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            extra.append(pkg)
    for aar in test_aars:
        unpack(aar, unpacked, test_classes)

    app_res = os.path.join(ROOT, "src", "main", "res")
    app_zip = os.path.join(compiled, "app.zip")
    if os.path.isdir(app_res):
        res_dirs.append(app_res)
        if compile_res(app_res, app_zip):
            zips.append(app_zip)

    if HOST:
        host_res = os.path.join(TARGET, "host-res", "values")
        os.makedirs(host_res, exist_ok=True)
        with open(os.path.join(host_res, "host.xml"), "w") as f:
            f.write('<resources>\n    <string name="galvirex_host_url">%s</string>\n</resources>\n' % HOST)
        host_zip = os.path.join(compiled, "host.zip")
        run(["aapt2", "compile", "--dir", os.path.dirname(host_res), "-o", host_zip])
        zips.append(host_zip)

    # pinned ids: only for resources that exist, under their real (dotted) names
    names = resource_names(res_dirs)
    stable = os.path.join(TARGET, "stable-ids.txt")
    with open(stable, "w") as f:
        for (kind, field), value in sorted(committed_ids().items(), key=lambda kv: kv[1]):
            real = names.get(kind, {}).get(field)
            if real:
                f.write("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, kind, real, value))

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt2", "link", "--auto-add-overlay", "-I", FRAMEWORK, "--manifest", manifest,
           "--stable-ids", stable, "--java", gen, "-o", ap,
           "--extra-packages", ":".join(sorted(set(extra + OWN_EXTRA)))]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for z in zips:
        cmd += ["-R", z]
    run(cmd)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % ap)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
