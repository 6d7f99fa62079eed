#!/usr/bin/env python3
"""Android steps of the Maven build, run in initialize (see pom.xml).

1. Copies src/main/java to target/app-src, less the files that pom.xml leaves out of the build.
2. Unpacks the AARs that Maven copied and packs their classes into target/aar-classes.jar,
   which pom.xml puts on the class path of every run after the first; references to the old
   support library's app classes are pointed at AndroidX, as Jetifier does.
3. Rewrites each AAR's res for Debian's aapt (v1, framework API 29): inlines <macro>s, drops
   format on android: attrs, android attrs the framework lacks and folders newer than v29, and
   turns @id/ references into @+id/.
4. Pins each resource that src/main/res defines to the id that the committed R.java files give
   it (a generated public.xml), links everything with aapt into a resource apk and R.java files,
   and writes com/android/tools/test_config.properties for Robolectric.
5. Makes the @Parcelize compiler plugin loadable by the Maven plugin's compiler.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
EXCLUDED = [p.strip() for p in (sys.argv[2] if len(sys.argv) > 2 else '').split() if p.strip()]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def excluded(rel):
    return any(fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip('*')) and p.endswith('/**')
               for p in EXCLUDED)


def copy_sources():
    out = os.path.join(TARGET, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, names in os.walk(SRC):
        for n in names:
            src = os.path.join(dirpath, n)
            rel = os.path.relpath(src, SRC)
            if excluded(rel):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def unpack_aars():
    for f in glob.glob(os.path.join(TARGET, 'aar-files', '*.aar')):
        d = os.path.join(TARGET, 'aar', os.path.basename(f)[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(f) as z:
                z.extractall(d)


def aar_dirs():
    return sorted(d for d in glob.glob(os.path.join(TARGET, 'aar', '*')) if os.path.isdir(d))


def pack_classes():
    """Packs the classes of every AAR into target/aar-classes.jar (see the profile in pom.xml)."""
    out = os.path.join(ROOT, 'target', 'aar-classes.jar')
    jars = []
    for d in aar_dirs():
        jars += [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
    jars = [j for j in jars if os.path.exists(j)]
    if os.path.exists(out) and all(os.path.getmtime(j) <= os.path.getmtime(out) for j in jars):
        return
    seen = set()
    with zipfile.ZipFile(out + '.tmp', 'w', zipfile.ZIP_DEFLATED) as dst:
        for j in jars:
            with zipfile.ZipFile(j) as z:
                for info in z.infolist():
                    name = info.filename
                    if name in seen or name.endswith('/') or \
                            name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                        continue
                    seen.add(name)
                    data = z.read(info)
                    if name.endswith('.class'):
                        # As Jetifier does: libraries written for the support library (ARouter's
                        # fragment routes) are pointed at AndroidX.
                        data = relocate_utf8(data, b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment')
                        data = relocate_utf8(data, b'android/support/v4/app/', b'androidx/core/app/')
                    dst.writestr(info, data)
    os.replace(out + '.tmp', out)


def relocate_utf8(data, old, new):
    """A class file with old replaced by new in each of its constant pool's texts."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length].replace(old, new).replace(old.replace(b'/', b'.'), new.replace(b'/', b'.'))
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def relocate_parcelize():
    """The @Parcelize compiler plugin is published for the Kotlin compiler that relocates
    com.intellij; the Maven plugin runs the one that does not, so the plugin's references are
    moved back (target/plugins/kotlin-parcelize-compiler-maven.jar, named by -Xplugin)."""
    src = os.path.join(TARGET, 'plugins', 'kotlin-parcelize-compiler.jar')
    dst = os.path.join(TARGET, 'plugins', 'kotlin-parcelize-compiler-maven.jar')
    if not os.path.exists(src):
        return
    with zipfile.ZipFile(src) as z, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as out:
        for info in z.infolist():
            data = z.read(info)
            if info.filename.endswith('.class'):
                data = relocate_utf8(data, b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
            out.writestr(info, data)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def manifest_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return found.group(1) if found else None


def fix_library_res(src, dst, known):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()

    def unknown_android(name):
        return name not in known

    for dirpath, _, names in os.walk(src):
        folder = os.path.basename(dirpath)
        v = re.search(r'-v(\d+)(-|$)', folder)
        if v and int(v.group(1)) > 29:
            continue
        for n in names:
            s = os.path.join(dirpath, n)
            d = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not n.endswith('.xml'):
                shutil.copy2(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            for name, value in macros.items():
                text = text.replace('@macro/' + name + '<', value + '<').replace('"@macro/' + name + '"', '"' + value + '"')
            text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: '' if unknown_android(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                          lambda m: '' if unknown_android(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: '' if unknown_android(m.group(1)) and m.group(1) != 'xmlns' else m.group(0), text)
            text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            open(d, 'w', encoding='utf-8').write(text)


def defined_resources():
    """(type, name) of each resource that src/main/res defines."""
    found = set()
    value_types = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
                   'array': 'array', 'string-array': 'array', 'integer-array': 'array',
                   'attr': 'attr', 'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals'}
    for dirpath, _, names in os.walk(RES):
        folder = os.path.basename(dirpath)
        rtype = folder.split('-')[0]
        for n in names:
            path = os.path.join(dirpath, n)
            if rtype == 'values':
                if n == 'public.xml':
                    continue
                text = open(path, encoding='utf-8').read()
                for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                    if tag in value_types and not name.startswith('android:'):
                        found.add((value_types[tag], name.replace('.', '_')))
                    elif tag == 'item':
                        t = re.search(r'<item\s+name="%s"\s+type="(\w+)"' % re.escape(name), text)
                        if t:
                            found.add((t.group(1), name))
                continue
            found.add((rtype, n.split('.')[0]))
            if n.endswith('.xml'):
                for name in re.findall(r'"@\+id/(\w+)"', open(path, encoding='utf-8').read()):
                    found.add(('id', name))
    return found


UNPINNED = ('attr', 'anim')


def committed_ids():
    ids = {}
    for f in glob.glob(os.path.join(SRC, '**', 'R.java'), recursive=True):
        cur = None
        for line in open(f, encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                cur = m.group(1)
                continue
            m = re.search(r'public static int (\w+) = (\d+);', line)
            if m and cur != 'styleable':
                ids[(cur, m.group(1))] = int(m.group(2))
    return ids


def write_public(gen_res):
    ids = committed_ids()
    names = {}
    for dirpath, _, files in os.walk(RES):
        if os.path.basename(dirpath).startswith('values'):
            for n in files:
                for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(dirpath, n), encoding='utf-8').read()):
                    names[('style', name.replace('.', '_'))] = name
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for key in sorted(defined_resources()):
        # aapt v1 makes attr the first type (0x01), where the committed ids have anim; both
        # types are linked with ids of their own, which fix_committed_ids() writes into the
        # build's copy of the committed R classes.
        if key in ids and key[0] not in UNPINNED:
            if key[0] == 'id':
                lines.append('    <item type="id" name="%s"/>' % key[1])
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (key[0], names.get(key, key[1]), ids[key]))
    lines.append('</resources>')
    os.makedirs(os.path.join(gen_res, 'values'), exist_ok=True)
    open(os.path.join(gen_res, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')


def fix_committed_ids(gen):
    """In the build's copy of the committed R classes, the attr and anim ids become the linked
    ones (see write_public); the files in src/main/java stay as they are."""
    linked = {}
    cur = None
    for line in open(os.path.join(gen, 'com', 'wc', 'mobile', 'R.java'), encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = m.group(1)
        m = re.search(r'public static final int (\w+)=(0x[0-9a-f]+);', line)
        if m and cur in UNPINNED:
            linked[(cur, m.group(1))] = int(m.group(2), 16)
    for f in glob.glob(os.path.join(TARGET, 'app-src', '**', 'R.java'), recursive=True):
        out, cur = [], None
        for line in open(f, encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                cur = m.group(1)
            m = re.search(r'public static int (\w+) = (\d+);', line)
            if m and (cur, m.group(1)) in linked:
                line = line.replace(m.group(2), str(linked[(cur, m.group(1))]))
            out.append(line)
        open(f, 'w', encoding='utf-8').write(''.join(out))


def restore_android_attrs(gen, known):
    """Declare-styleable entries of android attrs newer than the framework aapt links against
    (android:lStar) are dropped for the link; the libraries still read them, so they go back into
    the generated R classes with the framework ids that the libraries' R.txt give."""
    wanted = {}
    for d in aar_dirs():
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        text = open(rtxt, encoding='utf-8').read()
        arrays = {m.group(1): m.group(2).replace(' ', '').split(',')
                  for m in re.finditer(r'int\[\] styleable (\w+) \{([^}]*)\}', text)}
        for name, attr, index in re.findall(r'int styleable (\w+?)_android_(\w+) (\d+)', text):
            if name in arrays and attr not in known:
                wanted[(name, attr)] = int(arrays[name][int(index)], 16)
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(f, encoding='utf-8').read()
        for (name, attr), attr_id in wanted.items():
            array = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, text)
            if not array or re.search(r'int %s_android_%s\s*=' % (name, attr), text):
                continue
            ids = [int(v, 16) for v in array.group(1).replace(' ', '').replace('\n', '').split(',') if v.strip()]
            fields = {m.group(1): ids[int(m.group(2))] for m in
                      re.finditer(r'public static final int (%s_\w+)\s*=\s*(\d+);' % name, text)}
            fields['%s_android_%s' % (name, attr)] = attr_id
            ids = sorted(ids + [attr_id])
            text = text.replace(array.group(0), 'public static final int[] %s = {\n            %s\n        };'
                                % (name, ', '.join('0x%08x' % i for i in ids)))
            for field, value in fields.items():
                new = 'public static final int %s=%d;' % (field, ids.index(value))
                if re.search(r'public static final int %s\s*=\s*\d+;' % field, text):
                    text = re.sub(r'public static final int %s\s*=\s*\d+;' % field, new, text)
                else:
                    text = text.replace('public static final int[] %s = {' % name,
                                        new + '\n        public static final int[] %s = {' % name, 1)
        open(f, 'w', encoding='utf-8').write(text)


def link():
    known = framework_attrs()
    libres = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(libres, ignore_errors=True)
    res_dirs, packages = [], []
    for d in aar_dirs():
        pkg = manifest_package(d)
        r = os.path.join(d, 'res')
        if pkg and os.path.isfile(os.path.join(d, 'R.txt')):
            packages.append(pkg)
        if os.path.isdir(r) and os.listdir(r):
            dst = os.path.join(libres, os.path.basename(d))
            fix_library_res(r, dst, known)
            res_dirs.append(dst)
    gen_res = os.path.join(TARGET, 'generated-res')
    shutil.rmtree(gen_res, ignore_errors=True)
    write_public(gen_res)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', apk, '-S', RES, '-S', gen_res]
    for r in res_dirs:
        cmd += ['-S', r]
    packages = sorted(set(p for p in packages if p != 'com.wc.mobile'))
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    fix_committed_ids(gen)
    restore_android_attrs(gen, known)
    props = os.path.join(TARGET, 'classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        f.write('android_custom_package=com.wc.mobile\n')


if __name__ == '__main__':
    copy_sources()
    unpack_aars()
    pack_classes()
    relocate_parcelize()
    link()
