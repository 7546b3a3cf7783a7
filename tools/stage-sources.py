#!/usr/bin/env python3
"""stage-sources.py BASEDIR OUT [LIST]: links every file of src/main/java into OUT, less those that
LIST (tools/build-excludes.txt) names: files not in the build yet, one path under src/main/java a line."""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
listed = sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, 'tools', 'build-excludes.txt')
src = os.path.join(base, 'src', 'main', 'java')
excluded = set()
for line in open(listed, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.add(line)
shutil.rmtree(out, ignore_errors=True)
n = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in excluded or not f.endswith(('.kt', '.java')):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(d, f), os.path.join(out, rel))
        n += 1
print(f'stage-sources: {n} files staged, {len(excluded)} left out')
