"""Copies each unpacked AAR's res/ to res-aapt/, rewritten so that Debian's aapt1 (API 29) reads it.
Usage: build-android-res.py <folder of unpacked AARs>"""
import os, re, shutil, sys

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros):
    text = MACRO.sub('', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return expand(text, macros)


def expand(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def convert(aar):
    src, dst = os.path.join(aar, 'res'), os.path.join(aar, 'res-aapt')
    if not os.path.isdir(src) or os.path.isdir(dst):
        return
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding='utf-8') as f:
                    macros.update(MACRO.findall(f.read()))
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = expand(text.replace('="@id/', '="@+id/'), macros)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


for entry in sorted(os.listdir(sys.argv[1])):
    convert(os.path.join(sys.argv[1], entry))
