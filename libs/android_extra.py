#!/usr/bin/env python3
"""Debian's framework-res.apk is API 29; the libraries' resources name newer public framework resources
(android:attr/lStar, android:color/system_neutral1_*, ...). This links a small extra `android` package that holds
a placeholder for each public name of android-all's android.R that framework-res.apk lacks, at its real id,
for the app's link to take as a second -I. Writes target/aars/android-extra.apk."""
import os, re, subprocess, sys

target, android_all = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
out = os.path.join(target, 'android-extra')
apk = os.path.join(target, 'aars', 'android-extra.apk')
if os.path.exists(apk):
    sys.exit(0)
have = set(re.findall(r'resource 0x[0-9a-f]+ (\w+/\w+)',
                      subprocess.run(['aapt2', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout))
values, public = [], []
for rtype in ['attr', 'color', 'dimen', 'id', 'integer', 'string', 'style', 'drawable', 'bool']:
    javap = subprocess.run(['javap', '-constants', '-cp', android_all, f'android.R${rtype}'], capture_output=True, text=True).stdout
    for name, value in re.findall(r'public static final int (\w+) = (\d+);', javap):
        resname = name.replace('_', '.') if rtype == 'style' else name
        if f'{rtype}/{resname}' in have or f'{rtype}/{name}' in have:
            continue
        public.append(f'  <public type="{rtype}" name="{resname}" id="0x{int(value):08x}" />')
        values.append({
            'attr': f'  <attr name="{resname}" format="reference|string|color|dimension|boolean|integer|float|fraction" />',
            'color': f'  <color name="{resname}">#FF808080</color>',
            'dimen': f'  <dimen name="{resname}">0dp</dimen>',
            'id': f'  <item type="id" name="{resname}" />',
            'integer': f'  <integer name="{resname}">0</integer>',
            'string': f'  <string name="{resname}">{resname}</string>',
            'style': f'  <style name="{resname}" parent="" />',
            'drawable': f'  <drawable name="{resname}">#00000000</drawable>',
            'bool': f'  <bool name="{resname}">false</bool>',
        }[rtype])
os.makedirs(os.path.join(out, 'res/values'), exist_ok=True)
open(os.path.join(out, 'res/values/values.xml'), 'w').write('<resources>\n' + '\n'.join(values) + '\n</resources>\n')
open(os.path.join(out, 'res/values/public.xml'), 'w').write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
open(os.path.join(out, 'AndroidManifest.xml'), 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
subprocess.run(['aapt2', 'compile', '--dir', os.path.join(out, 'res'), '-o', os.path.join(out, 'res.flata')], check=True)
subprocess.run(['aapt2', 'link', '--manifest', os.path.join(out, 'AndroidManifest.xml'), '-o', apk, os.path.join(out, 'res.flata')], check=True)
