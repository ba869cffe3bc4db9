#!/usr/bin/env bash
# Unpacks the AAR dependencies and links the app's resources with aapt2 (see README).
# Usage: build/resources.sh TARGET_DIR [AAR_DIR]   (AAR_DIR, default TARGET_DIR/aars, holds {main,classes,test}/*.aar
# as Maven copied them; classes/ ones give their classes only)
set -euo pipefail
T=$(realpath -m "$1"); cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
A=$(realpath -m "${2:-$T/aars}"); X=$T/aar-x; rm -rf "$X" "$T/res-flat" "$T/generated-sources/r"; mkdir -p "$X" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
libs=() pkgs=()
for scope in main classes test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$A/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -q -o "$jar" -d "$out"
    done
    [ $scope = main ] || continue
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
    if [ -d "$d/res" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-flat/$(basename "$d").zip"; libs+=(-R "$T/res-flat/$(basename "$d").zip")
    fi
  done
done
# The given R files pin the ids they name: --stable-ids keeps those values.
python3 - "$T/stable-ids.txt" src/main/java/com/nordelia/app/R.java src/main/java/com/github/zaldavex/kchartlib/R.java src/main/java/com/view/lib/kchartlib/R.java src/main/java/com/braratra/library/R.java <<'PY'
import re, sys
ids = {}
for fn in sys.argv[2:]:
    kind = None
    for line in open(fn):
        m = re.match(r'\s*public (?:static final|final static) class (\w+)', line)
        if m: kind = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            ids[(kind, m.group(1))] = int(m.group(2), 0)
open(sys.argv[1], 'w').write(''.join(f'com.nordelia.app:{k}/{n} = 0x{v:08x}\n' for (k, n), v in sorted(ids.items())))
PY
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" com.github.zaldavex.kchartlib com.view.lib.kchartlib com.braratra.library com.guru.paylibrary com.cashfree.pg.ui | sort -u | paste -sd: -)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml -o "$T/app.ap_" --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$extra" --stable-ids "$T/stable-ids.txt" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) "${libs[@]}" "$T/res-flat/app.zip"
