#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would: unpacks the AARs that Maven
copied to target/aars (their classes onto the class path), compiles the app's and the libraries'
resources with Debian's aapt into the R classes and one resource table, writes the configuration
that Robolectric reads, and stages the Kotlin sources that the build compiles.

Usage: android.py classes <android-libs target dir>   (the AAR classes of the android-libs module)
       android.py resources   (before Room's kapt: resources, R, and only the Room sources staged)
       android.py sources "<excludes>"   (after kapt: every source staged but the excluded ones,
                                          space separated globs relative to src/main/java)
The compilers read the staged copy in target/src, because the Kotlin plugin takes every source
root of the project and can leave no file out.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP = os.path.dirname(os.path.abspath(__file__))
BASE = os.path.dirname(APP)
TARGET = os.path.join(APP, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# AARs that only the tests use (brought by Robolectric)
TEST_AARS = ('monitor-', 'espresso-idling-resource-')
# The first commit holds these library R classes itself, so aapt must not write them
OWN_R_PACKAGES = {'androidx.lifecycle.ktx', 'androidx.lifecycle.viewmodel.ktx', 'androidx.savedstate.ktx'}
# Libraries whose sources the first commit holds, and whose R the app names (com.telvovan.sdk.R.id.container)
SOURCE_R_PACKAGES = ['com.telvovan.sdk']


def unpack_aars(target, classes):
    """Unpacks the AARs in target/aars; puts the classes of the main ones into target/classes
    when classes is set, and those of the test ones into target/test-classes."""
    aars = sorted(f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar'))
    # The old support classes go first, so androidx classes of the same name win
    aars.sort(key=lambda f: not f.startswith('support-'))
    libs = []
    for name in aars:
        src = os.path.join(target, 'aars', name)
        out = os.path.join(target, 'aar', name[:-4])
        stamp = os.path.join(out, '.done')
        fresh = not os.path.exists(stamp) or os.path.getmtime(src) > os.path.getmtime(stamp)
        if fresh:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
        test = name.startswith(TEST_AARS)
        jar = os.path.join(out, 'classes.jar')
        dest = os.path.join(target, 'test-classes' if test else 'classes')
        if (test or classes) and os.path.exists(jar) and (fresh or not os.path.exists(os.path.join(dest, '.aar-' + name))):
            os.makedirs(dest, exist_ok=True)
            with zipfile.ZipFile(jar) as z:
                # Kotlin reads the META-INF/*.kotlin_module files; manifests and signatures are left
                z.extractall(dest, [n for n in z.namelist() if not re.match(r'META-INF/[^/]*\.(MF|SF|RSA|DSA)$', n)])
            open(os.path.join(dest, '.aar-' + name), 'w').close()
        if fresh:
            open(stamp, 'w').close()
        if not test:
            libs.append(out)
    return libs


def fix_values(text):
    # aapt v1 knows no <id> tag
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


def library_resources(libs):
    """Copies each library's res with the changes aapt v1 needs; returns res dirs and packages."""
    dirs, packages = [], []
    root = os.path.join(TARGET, 'aar-res')
    for lib in libs:
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in OWN_R_PACKAGES and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(root, os.path.basename(lib))
        if not os.path.exists(out + '.done'):
            shutil.rmtree(out, ignore_errors=True)
            for folder in os.listdir(res):
                v = re.search(r'-v(\d+)$', folder)
                if v and int(v.group(1)) >= 30:
                    continue
                os.makedirs(os.path.join(out, folder))
                for f in os.listdir(os.path.join(res, folder)):
                    src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
                    if f.endswith('.xml') and (folder.startswith('values') or folder.startswith('layout')):
                        text = open(src, encoding='utf-8').read()
                        text = fix_values(text) if folder.startswith('values') else text.replace('"@id/', '"@+id/')
                        open(dst, 'w', encoding='utf-8').write(text)
                    else:
                        shutil.copyfile(src, dst)
            open(out + '.done', 'w').close()
        dirs.append(out)
    return dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(packages + SOURCE_R_PACKAGES)]
    subprocess.run(cmd, check=True)


def robolectric_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src/main/AndroidManifest.xml'))
        f.write('android_custom_package=com.telnetec.components\n')


def stage_sources(only=None, excludes=()):
    src = os.path.join(BASE, 'src/main/java')
    out = os.path.join(TARGET, 'src')
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if (only and not rel.startswith(only)) or any(fnmatch.fnmatch(rel, e) for e in excludes):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(out, rel))


def main():
    if sys.argv[1] == 'classes':
        unpack_aars(sys.argv[2], classes=True)
    elif sys.argv[1] == 'resources':
        libs = unpack_aars(TARGET, classes=False)
        res_dirs, packages = library_resources(libs)
        run_aapt(res_dirs, packages)
        robolectric_config()
        stage_sources(only='com/telnetec/components/webanchor/')
    else:
        stage_sources(excludes=sys.argv[2].split() if len(sys.argv) > 2 else ())


if __name__ == '__main__':
    main()
