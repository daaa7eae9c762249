#!/usr/bin/env python3
"""pomlist.py [pom.xml]: normalises the build lists in the pom.
Kotlin list: the <sourceDir> entries under src/main/java in the kotlin compile block (conflict markers
dropped) say which files are in the build, a folder all files under it. They are rewritten as the fewest
entries: a folder when every source file under it is built, else its built files and folders one by one
(once every file is built, the list is src/main/java alone). kotlinc reads the Java sources from their root
(-Xjava-source-roots).
javac list: an <exclude> for each .java file under src/main/java left out: excluded before and not under a
listed folder (to build one, drop its exclude or list its folder)."""
import os, re, sys
pom = sys.argv[1] if len(sys.argv) > 1 else 'pom.xml'
base = os.path.dirname(os.path.abspath(pom))
src = os.path.join(base, 'src/main/java')
def sources(d): return [os.path.join(dp, f) for dp, _, fs in os.walk(d) for f in fs if f.endswith(('.kt', '.java'))]
t = open(pom).read()
t = re.sub(r'^(<<<<<<<|=======|>>>>>>>).*\n', '', t, flags=re.M)
ks = re.search(r'(<id>compile</id>.*?<sourceDirs>\n)(.*?)(\s*</sourceDirs>)', t, re.S)
built, fixed = set(), []
for line in ks.group(2).split('\n'):
    m = re.search(r'<sourceDir>\$\{project.basedir\}/src/main/java(/.*?)?/?</sourceDir>', line)
    if m:
        p = os.path.join(src, (m.group(1) or '/')[1:])
        if not os.path.exists(p): print('missing:', p)
        built |= set(sources(p)) if os.path.isdir(p) else {p}
    elif line.strip() and '<!--K-->' not in line and line.strip() not in fixed: fixed.append(line.strip())
js = re.search(r'(<id>java-compile</id>.*?<excludes>)(.*?)(\s*</excludes>)', t, re.S)
left = {os.path.join(src, x) for x in re.findall(r'<exclude>(.*?)</exclude>', js.group(2))}
built |= {f for f in sources(src) if f.endswith('.java') and f not in left}
def entries(d):  # for the Kotlin files
    fs = sources(d)
    if not any(f.endswith('.kt') for f in fs): return []
    if all(f in built for f in fs): return [d]
    return [e for n in os.listdir(d) for p in [os.path.join(d, n)]
            for e in (entries(p) if os.path.isdir(p) else [p] if p in built and p.endswith('.kt') else [])]
kept = set(entries(src))
ind = '                '
kblock = '\n'.join(ind + f for f in fixed) + '\n' + ind + '<!--K-->\n' + '\n'.join(
    ind + '<sourceDir>${project.basedir}/%s</sourceDir>' % os.path.relpath(e, base) for e in sorted(kept))
t = t[:ks.start(2)] + kblock + t[ks.end(2):]
out = sorted(os.path.relpath(f, src) for f in sources(src) if f.endswith('.java') and f not in built)
js = re.search(r'(<id>java-compile</id>.*?<excludes>)(.*?)(\s*</excludes>)', t, re.S)
t = t[:js.start(2)] + ''.join('\n' + ind + '<exclude>%s</exclude>' % j for j in out) + t[js.end(2):]
open(pom, 'w').write(t)
print(len(kept), 'kotlin entries,', len(out), 'java files left out')
