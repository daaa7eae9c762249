#!/usr/bin/env python3
"""pomlist.py [pom.xml]: normalises the build lists in the pom.
Kotlin list: every <sourceDir> under src/main/java found in the kotlin compile block (conflict markers
dropped, duplicates removed, sorted); each .java file under a listed folder is added as its own entry.
javac list: derived from the Kotlin list (every .java file it covers), plus **/R.java."""
import os, re, sys
pom = sys.argv[1] if len(sys.argv) > 1 else 'pom.xml'
base = os.path.dirname(os.path.abspath(pom))
src = os.path.join(base, 'src/main/java')
t = open(pom).read()
t = re.sub(r'^(<<<<<<<|=======|>>>>>>>).*\n', '', t, flags=re.M)
ks = re.search(r'(<id>compile</id>.*?<sourceDirs>\n)(.*?)(\s*</sourceDirs>)', t, re.S)
entries, fixed = set(), []
for line in ks.group(2).split('\n'):
    m = re.search(r'<sourceDir>\$\{project.basedir\}/src/main/java/(.+?)</sourceDir>', line)
    if m: entries.add(m.group(1).rstrip('/'))
    elif line.strip() and '<!--K-->' not in line and line.strip() not in fixed: fixed.append(line.strip())
javas = set()
for e in list(entries):
    p = os.path.join(src, e)
    if not os.path.exists(p): print('missing:', e); entries.discard(e); continue
    if os.path.isdir(p):
        for dp, _, fs in os.walk(p):
            for f in fs:
                if f.endswith('.java'): javas.add(os.path.relpath(os.path.join(dp, f), src))
    elif e.endswith('.java'): javas.add(e)
entries |= javas
# drop file entries already covered by a listed folder (Kotlin files only; Java files stay listed)
dirs = {e for e in entries if os.path.isdir(os.path.join(src, e))}
def covered(e): return any(e.startswith(d + '/') for d in dirs)
entries = {e for e in entries if e.endswith('.java') or not covered(e) or e in dirs}
entries = {e for e in entries if not (e in dirs and covered(e))}
ind = '                '
kblock = '\n'.join(ind + f for f in fixed) + '\n' + ind + '<!--K-->\n' + '\n'.join(ind + '<sourceDir>${project.basedir}/src/main/java/%s</sourceDir>' % e for e in sorted(entries))
t = t[:ks.start(2)] + kblock + t[ks.end(2):]
js = re.search(r'(<id>java-compile</id>.*?<includes>\n)(.*?)(\s*</includes>)', t, re.S)
stubs = os.path.join(base, 'stubs')
for dp, _, fs in os.walk(stubs):
    for f in fs:
        if f.endswith('.java'): javas.add(os.path.relpath(os.path.join(dp, f), stubs))
jblock = ind + '<include>**/R.java</include>\n' + ind + '<!--J-->\n' + '\n'.join(ind + '<include>%s</include>' % j for j in sorted(javas))
t = t[:js.start(2)] + jblock + t[js.end(2):]
open(pom, 'w').write(t)
print(len(entries), 'kotlin entries,', len(javas), 'java files')
