#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (lists from dependency:build-classpath) and runs aapt once
# for R.java and the resource apk Robolectric loads. Run by Maven from the project root.
set -euo pipefail
t=target; rm -rf $t/aars $t/generated-sources/r; mkdir -p $t/aars $t/generated-sources/r
n=0; res=(); pkgs=()
unpack() { # $1 = list file, $2 = where the classes go
  for a in $(tr ':' '\n' < "$1"); do
    n=$((n+1)); d=$t/aars/$n-$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    [ "$2" = $t/classes ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
}
unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-classes
IFS=:; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/futuristiclauncher.ap_
