#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: puts each AAR's classes on the class path, links the
# app's and the AARs' resources with aapt2 for Robolectric, and makes the stand-in server's hosts
# file and certificate for every host that the code and the data folder ($1) name.
set -euo pipefail
data=$(cd "${1:-stubs}" && pwd)
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/stubs" "$t/tmp"

res=() pkgs=()
for aar in $(tr ':' '\n' < "$t/aars.txt"); do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$d/res.zip"
    touch "$d/.done"
  fi
  [ -f "$d/res.zip" ] && res+=(-R "$d/res.zip")
  [ -f "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done

aapt2 compile --dir src/main/res -o "$t/app-res.zip"
aapt2 link -o "$t/app.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -R "$t/app-res.zip" \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$t/generated-sources/r/com/belvemex/yacintv/R.java"   # the app's R.java is the hand-written one
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.belvemex.yacintv
EOF

hosts=$(grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java "$data" | cut -c9- | sort -u | tr '\n' ' ')
if [ "$(cat "$t/stubs/hosts" 2>/dev/null)" != "127.0.0.1 $hosts" ]; then
  rm -f "$t"/stubs/*.p12
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -keystore "$t/stubs/server.p12" -storepass stubpass -alias stub -keyalg RSA \
    -dname CN=stubs -validity 3650 -ext "SAN=${san%,}" 2>/dev/null
  keytool -exportcert -keystore "$t/stubs/server.p12" -storepass stubpass -alias stub -file "$t/stubs/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$t/stubs/trust.p12" -storepass stubpass -alias stub -file "$t/stubs/stub.cer" >/dev/null 2>&1
  echo "127.0.0.1 $hosts" > "$t/stubs/hosts"
fi
