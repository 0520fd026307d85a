#!/bin/bash
# Compile Android resources with Debian's aapt (aapt1) for the app and all its AARs.
# usage: aapt-link.sh FRAMEWORK_APK APP_MANIFEST APP_RES_DIR AAR_LIST AAR_DIR GEN_DIR OUT_APK [APP_ASSETS_DIR]
#   AAR_LIST: output of `mvn dependency:list -DincludeTypes=aar` (resolution order = overlay priority,
#             first wins after the app's own res); AAR_DIR: copy-dependencies output with
#             useRepositoryLayout=true, each AAR unzipped beside itself into <file>.aar.d/
# AAR resources are copied to AAR_DIR/../aar-res-sanitized and rewritten for aapt1:
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr name="android:x" format="..."/> -> format dropped (aapt1 refuses to redefine framework attrs)
#   ="@id/x" in layouts/xml/menus          -> ="@+id/x" (aapt2 tolerates forward references, aapt1 not)
#   <macro name="m">v</macro> + @macro/m   -> v substituted (aapt2-only feature, used by material >= 1.9)
#   <dimen name="d">30%</dimen>           -> <item type="dimen" format="fraction"> (aapt1: "Fraction types not allowed")
set -euo pipefail
FW=$1 MANIFEST=$2 APPRES=$3 LIST=$4 AARDIR=$5 GEN=$6 OUT=$7 APPASSETS=${8:-}
SAN=$(dirname "$AARDIR")/aar-res-sanitized
rm -rf "$SAN" "$GEN"; mkdir -p "$SAN" "$GEN" "$(dirname "$OUT")"
S=(); PKGS=(); A=(); declare -A RTXT NORTXT
[ -n "$APPASSETS" ] && [ -d "$APPASSETS" ] && A+=(-A "$APPASSETS")
# artifactId:version in the order Maven listed them
for av in $(grep -E ':aar:' "$LIST" | sed -E 's/^ *//; s/ .*//' | awk -F: '{gsub(/\./,"/",$1); print $1"/"$2"/"$4"/"$2"-"$4".aar"}'); do
  d="$AARDIR/$av.d"
  [ -f "$d/AndroidManifest.xml" ] || { echo "aapt-link: no $d/AndroidManifest.xml" >&2; exit 1; }
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/assets" ] && A+=(-A "$d/assets")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$SAN/$av"; cp -r "$d/res" "$SAN/$av/"; S+=(-S "$SAN/$av/res"); PKGS+=("$pkg")
    [ -f "$d/R.txt" ] && RTXT[$pkg]="${RTXT[$pkg]:-} $d/R.txt" || NORTXT[$pkg]=1
  fi
done
# API 29 framework: drop resources for API 30+ and references to framework symbols it lacks
find "$SAN" -type d -regex '.*/res/[^/]*-v3[0-9]' -prune -exec rm -rf {} +
find "$SAN" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e 's/<attr\s+name="android:lStar"\s*\/>//g; s/\s+android:lStar="[^"]*"//g'
# collect macros from every library, then expand and drop them
MACROS="$SAN/macros.tsv"
find "$SAN" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0ne 'while(/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs){print "$1\t$2\n"}' > "$MACROS"
find "$SAN" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<id\s+name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
  s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/$1$2/g;
  s/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
  s/<macro\s+name="[^"]+"\s*>.*?<\/macro>//gs;
  s/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;'
find "$SAN" -path '*/res*' -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/="\@id\//="\@+id\//g'
if [ -s "$MACROS" ]; then
  find "$SAN" -name '*.xml' -print0 | { xargs -0 -r grep -lZ '@macro/' || true; } | xargs -0 -r perl -0pi -e '
    BEGIN{ local $/ = "\n"; open(M,"<","'"$MACROS"'") or die; while(<M>){chomp; my($k,$v)=split(/\t/,$_,2); $m{$k}=$v} }
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : die "undefined macro $1"/ge;'
fi
EXTRA=$(printf "%s\n" io.drasavia.library "${PKGS[@]}" | awk "!seen[\$0]++" | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APPRES" "${S[@]}" ${A[@]+"${A[@]}"} -I "$FW" -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} -F "$OUT"
# app R: whole table (app code may use library symbols through it); library R: only their R.txt symbols
HERE=$(cd "$(dirname "$0")" && pwd)
find "$GEN" -name R.java | while read -r r; do
  pkg=$(sed -n 's/^package \(.*\);/\1/p' "$r" | head -1)
  if [ -n "${RTXT[$pkg]:-}" ] && [ -z "${NORTXT[$pkg]:-}" ]; then perl "$HERE/r-filter.pl" "$r" ${RTXT[$pkg]}
  else perl "$HERE/r-filter.pl" "$r"; fi
done
echo "aapt-link: linked $((${#S[@]} / 2)) AAR res dirs, R for app + ${#PKGS[@]} library packages -> $OUT"
