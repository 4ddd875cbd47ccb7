#!/usr/bin/env python3
"""Prepares the app module's build:
1. copies ../src/main/java into target/src, less the files and folders that ../skipped-sources.txt lists;
2. compiles ../src/main/res with aapt2 and links it over the libraries' resources (in dependency order) into
   target/res/resources.apk, with the R classes of the app's packages and of each library package;
   then links each feature split of ../src/main/splits/<name>/ (its split manifest, res/, stable-ids.txt with the
   split's package id, r-packages.txt) against the base into target/res/splits/<name>.apk, and writes the R classes
   of the split's packages: the base's symbols with the split's own over them;
3. writes Robolectric's test_config.properties, which points it at the manifest and the resources apk."""
import os, re, shutil, subprocess, sys

root, target, aars = (os.path.abspath(a) for a in sys.argv[1:4])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

# 1. sources
skipped = []
for line in open(os.environ.get('SKIP_LIST') or os.path.join(root, 'skipped-sources.txt'), encoding='utf-8'):
    line = line.strip()
    if line and not line.startswith('#'):
        skipped.append(line.split()[0])
java = os.path.join(root, 'src/main/java')
copy = os.path.join(target, 'src')
shutil.rmtree(copy, ignore_errors=True)
for folder, _, files in os.walk(java):
    for f in files:
        rel = os.path.relpath(os.path.join(folder, f), root)
        if any(rel == s or (s.endswith('/') and rel.startswith(s)) for s in skipped):
            continue
        dest = os.path.join(copy, os.path.relpath(os.path.join(folder, f), java))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(os.path.join(folder, f), dest)

# 2. resources
res_out = os.path.join(target, 'res')
gen = os.path.join(target, 'generated-sources/r')
shutil.rmtree(res_out, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(res_out)
os.makedirs(gen)
app_flata = os.path.join(res_out, 'app.flata')
subprocess.run(['aapt2', 'compile', '--dir', os.path.join(root, 'src/main/res'), '-o', app_flata], check=True)
libs = [l for l in open(os.path.join(aars, 'order.txt')).read().split() if l]
# the resource ids that the code writes as numbers, pinned by name (src/main/stable-ids*.txt)
with open(os.path.join(res_out, 'stable-ids.txt'), 'w') as stable:
    for name in sorted(os.listdir(os.path.join(root, 'src/main'))):
        if name.startswith('stable-ids') and name.endswith('.txt'):
            stable.write(open(os.path.join(root, 'src/main', name)).read())
# the packages whose code uses the app's R without naming com.eldarel.wallet
extra = [l.strip() for l in open(os.path.join(root, 'src/main/r-packages.txt')) if l.strip() and not l.startswith('#')]
cmd = ['aapt2', 'link', '-I', FRAMEWORK, '-I', os.path.join(aars, 'android-extra.apk'), '--manifest', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '--auto-add-overlay', '--no-version-vectors', '--java', gen, '--output-text-symbols', os.path.join(res_out, 'R.txt'),
       '--stable-ids', os.path.join(res_out, 'stable-ids.txt'), '-o', os.path.join(res_out, 'resources.apk')]
if extra:
    cmd += ['--extra-packages', ':'.join(extra)]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
for lib in libs:
    cmd += ['-R', os.path.join(aars, lib + '.flata')]
stubs_res = os.path.join(root, 'stubs/android/src/main/res')
if os.path.isdir(stubs_res):  # the attributes of the stand-in widgets
    subprocess.run(['aapt2', 'compile', '--dir', stubs_res, '-o', os.path.join(res_out, 'stubs.flata')], check=True)
    cmd += ['-R', os.path.join(res_out, 'stubs.flata')]
cmd += ['-R', app_flata]  # the app last, as an overlay: its values override the libraries' ones
subprocess.run(cmd, check=True)

def read_symbols(rtxt):
    symbols = {}
    for line in open(rtxt):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(rtype, name)] = (kind, value)
    return symbols


def write_r_class(package, types):
    lines = [f'package {package};', '', 'public final class R {']
    for rtype, entries in sorted(types.items()):
        lines.append(f'  public static final class {rtype} {{')
        for name, kind, value in entries:
            if kind == 'int[]':
                lines.append(f'    public static final int[] {name} = {value.replace("{", "{").strip()};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')


# library R classes: each library package gets the symbols its R.txt names, with the ids of the final link
final = read_symbols(os.path.join(res_out, 'R.txt'))
by_package = {}
for lib in libs:
    manifest = open(os.path.join(aars, lib, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    rtxt = os.path.join(aars, lib, 'R.txt')
    if os.path.exists(rtxt):
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) == 4:
                by_package.setdefault(package, set()).add((parts[1], parts[2]))
app_packages = {'com.eldarel.wallet', *extra}
for package, symbols in by_package.items():
    if package in app_packages:
        continue
    types = {}
    for rtype, name in sorted(symbols):
        if (rtype, name) in final:
            types.setdefault(rtype, []).append((name, *final[(rtype, name)]))
    write_r_class(package, types)

# feature splits: each is linked against the base with its own package id (the one its stable ids pin), as a
# device installs a feature split beside the base; the R classes of its packages hold the base's symbols and the
# split's own (which win where both name a resource), as a feature module's R does
splits_dir = os.path.join(root, 'src/main/splits')
for split in sorted(os.listdir(splits_dir)) if os.path.isdir(splits_dir) else []:
    src = os.path.join(splits_dir, split)
    out = os.path.join(res_out, 'splits', split)
    os.makedirs(out)
    stable_ids = os.path.join(src, 'stable-ids.txt')
    package_id = re.search(r'= 0x([0-9a-f]{2})', open(stable_ids).read()).group(1)
    subprocess.run(['aapt2', 'compile', '--dir', os.path.join(src, 'res'), '-o', os.path.join(out, 'res.flata')], check=True)
    subprocess.run(['aapt2', 'link', '-I', FRAMEWORK, '-I', os.path.join(aars, 'android-extra.apk'),
                    '-I', os.path.join(res_out, 'resources.apk'), '--manifest', os.path.join(src, 'AndroidManifest.xml'),
                    '--package-id', '0x' + package_id, '--allow-reserved-package-id', '--no-version-vectors',
                    '--stable-ids', stable_ids, '--output-text-symbols', os.path.join(out, 'R.txt'),
                    '-o', os.path.join(res_out, 'splits', split + '.apk'), os.path.join(out, 'res.flata')], check=True)
    merged = dict(final)
    merged.update(read_symbols(os.path.join(out, 'R.txt')))
    types = {}
    for (rtype, name), (kind, value) in sorted(merged.items()):
        types.setdefault(rtype, []).append((name, kind, value))
    for package in [l.strip() for l in open(os.path.join(src, 'r-packages.txt')) if l.strip() and not l.startswith('#')]:
        write_r_class(package, types)

# 3. Robolectric's test config
config = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
os.makedirs(os.path.dirname(config), exist_ok=True)
open(config, 'w').write(f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
                        f'android_resource_apk={res_out}/resources.apk\n'
                        'android_custom_package=com.eldarel.wallet\n')
