#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, links the app's and their
# resources with Debian's aapt for Robolectric, and makes the server stand-in's TLS and hosts files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
GEN=$T/generated-sources/r
rm -rf "$T/aar/x" "$GEN"
mkdir -p "$T/aar/x" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/tls"

sargs=(); pkgs=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $aar == */aar/test/* ]] && out=$T/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt2-only syntax that aapt v1 does not read
  rm -rf "$d"/res/*-v3[1-9]* "$d"/res/*-v[4-9][0-9]*
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  sargs+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${sargs[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" -F "$T/resources.ap_"
# The checked-in R.java is the app's R.
rm -f "$GEN/com/example/deneme4/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.deneme4
EOF

# The server stand-in answers every host the app names, on this machine only.
hosts="server.example pole-info.example foto-sunucu.example app-server.example api.example photos.example"
echo "127.0.0.1 localhost $(hostname) $hosts" > "$T/hosts"
if [ ! -f "$T/tls/guven.p12" ]; then
  san=$(printf 'dns:%s,' localhost $hosts)
  keytool -genkeypair -alias sunucu -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "san=${san%,}" -keystore "$T/tls/sunucu.p12" -storetype PKCS12 -storepass deneme4 -keypass deneme4 2>/dev/null
  keytool -exportcert -alias sunucu -keystore "$T/tls/sunucu.p12" -storepass deneme4 -file "$T/tls/sunucu.cer" 2>/dev/null
  keytool -importcert -noprompt -alias sunucu -file "$T/tls/sunucu.cer" -keystore "$T/tls/guven.p12" \
    -storetype PKCS12 -storepass deneme4 2>/dev/null
fi
