#!/usr/bin/env python3
"""Fits the R classes aapt wrote for the com.pelleza packages to the given R$x files.

The given files name resource classes as top-level classes R$x (com.pelleza.link.R$id.foo), as
nested ones (com.pelleza.link.R.dimen.foo, Kotlin's R.id.foo), and some packages hold their own
R$x. A nested R.x and a top-level R$x are one class file, so each type stands once: for a package P,
every type x that P holds as R$x.java, or that a file spells com.pelleza.P.R$x, leaves P's R; the
latter is written as a top-level R$x.java. Where a file also reads that type as R.x, R keeps a field
x whose object holds the same values (read from R$x).
Usage: split-r.py <generated R root> <source root> <package>...
"""
import os
import re
import sys

gen_root, src_root, packages = sys.argv[1], sys.argv[2], sys.argv[3:]
sources = []
for d, _, files in os.walk(os.path.join(src_root, 'com', 'pelleza')):
    for f in files:
        if f.endswith(('.java', '.kt')):
            with open(os.path.join(d, f), encoding='utf-8') as fh:
                sources.append((d, fh.read()))

for pkg in packages:
    pkg_dir = pkg.replace('.', '/')
    path = os.path.join(gen_root, pkg_dir, 'R.java')
    with open(path, encoding='utf-8') as fh:
        text = fh.read()
    # aapt writes each type as "    public static final class x {" ... "    }"
    blocks = {m.group(1): m for m in re.finditer(
        r'^    public static final class (\w+) \{\n(.*?)^    \}\n', text, re.S | re.M)}
    own = {f[2:-5] for f in os.listdir(os.path.join(src_root, pkg_dir))
           if f.startswith('R$') and f.endswith('.java')} if os.path.isdir(os.path.join(src_root, pkg_dir)) else set()
    spelled_top, spelled_nested = set(), set()
    for d, body in sources:
        spelled_top |= set(re.findall(re.escape(pkg) + r'\.R\$(\w+)\.', body))
        spelled_nested |= set(re.findall(re.escape(pkg) + r'\.R\.(\w+)\.', body))
        if os.path.relpath(d, src_root).replace(os.sep, '.') == pkg:
            spelled_nested |= set(re.findall(r'(?<![\w.$])R\.(\w+)\.', body))
    for x in sorted((own | spelled_top) & set(blocks)):
        block = blocks[x]
        names = re.findall(r'public static final int (\w+)=', block.group(2))
        if x not in own:
            with open(os.path.join(gen_root, pkg_dir, 'R$' + x + '.java'), 'w', encoding='utf-8') as out:
                out.write('package %s;\n\npublic final class R$%s {\n%s}\n' % (pkg, x, block.group(2)))
        else:
            with open(os.path.join(src_root, pkg_dir, 'R$' + x + '.java'), encoding='utf-8') as fh:
                names = re.findall(r'public static final int (\w+)\b', fh.read())
        holder = ''
        if x in spelled_nested:
            holder = ('    public static final %s_ %s = new %s_();\n    public static final class %s_ {\n%s    }\n'
                      % (x, x, x, x, ''.join('        public final int %s = R$%s.%s;\n' % (n, x, n) for n in names)))
        text = text.replace(block.group(0), holder)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)
