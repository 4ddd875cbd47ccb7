#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/aar: their classes (classes.jar and libs/*.jar) into
target/classes, or target/test-classes for those only the tests use; their res/ compiled by aapt2 into
target/aars/<name>.flata; their R.txt and manifest kept beside it. target/aars/order.txt lists the libraries
with resources in dependency order (the order of the <dependency> list in pom.xml)."""
import os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
base = os.path.dirname(os.path.abspath(__file__))
pom = open(os.path.join(base, 'pom.xml'), encoding='utf-8').read()
main_aars = re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>\s*<type>aar</type>', pom)
order = [f'{g}.{a}-{v}' for g, a, v in main_aars]
src = os.path.join(target, 'aar')
out = os.path.join(target, 'aars')
stamp = os.path.join(out, 'order.txt')
found = sorted(f[:-4] for f in os.listdir(src) if f.endswith('.aar'))
if os.path.exists(stamp) and open(stamp + '.all').read().split() == found:
    shutil.rmtree(src)  # copy-dependencies writes the current set afresh on the next build
    sys.exit(0)
for stale in (out, os.path.join(target, 'classes'), os.path.join(target, 'test-classes')):
    shutil.rmtree(stale, ignore_errors=True)
os.makedirs(out)
services = {}


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name == 'META-INF/MANIFEST.MF' or name.endswith(('.SF', '.RSA', '.DSA')):
                continue
            if name.startswith('META-INF/services/'):
                services.setdefault((dest, name), []).append(jar.read(name).decode())
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(name))


def inline_macros(res):
    """aapt2 2.19 does not know <macro>: replace each @macro/x reference by the macro's value."""
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml') and '<macro' in open(p, encoding='utf-8').read():
                text = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                open(p, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
    if not macros:
        return
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], text)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)


with_res = []
for name in found:
    dest = os.path.join(target, 'classes' if name in order else 'test-classes')
    lib = os.path.join(out, name)
    with zipfile.ZipFile(os.path.join(src, name + '.aar')) as aar:
        aar.extractall(lib)
    for jar in [os.path.join(lib, 'classes.jar')] + [os.path.join(lib, 'libs', j) for j in
                                                       (os.listdir(os.path.join(lib, 'libs')) if os.path.isdir(os.path.join(lib, 'libs')) else [])]:
        if os.path.exists(jar):
            extract_jar(jar, dest)
    res = os.path.join(lib, 'res')
    if name in order and os.path.isdir(res) and any(os.scandir(res)):
        inline_macros(res)
        subprocess.run(['aapt2', 'compile', '--dir', res, '-o', os.path.join(out, name + '.flata')], check=True)
        with_res.append(name)
for (dest, name), parts in services.items():
    path = os.path.join(dest, name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(p.strip() for p in parts) + '\n')
with_res.sort(key=order.index)
open(stamp + '.all', 'w').write('\n'.join(found) + '\n')
open(stamp, 'w').write('\n'.join(with_res) + '\n')
shutil.rmtree(src)  # copy-dependencies writes the current set afresh on the next build
