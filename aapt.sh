#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes and
# makes R (target/generated-sources/r) and target/resources.ap_ with Debian's aapt.
# Usage: sh aapt.sh <project dir> <framework-res.apk>
set -e
base=$1
cd "$base/target"
res=""
pkgs=""
for a in aars/*.aar; do
  d=aars/$(basename "$a" .aar)
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
  if [ -d "$d/res" ]; then
    # aapt v1 does not read aapt2's <id name="x"/>.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -S "$base/src/main/res" $res --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
