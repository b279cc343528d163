#!/bin/bash
# Build step run by pom.xml (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied into target/aar-main and target/aar-test, puts their classes
# on the class paths, and runs Debian's aapt over src/main/res merged with the AARs' res to
# make the R classes, the resource apk and the test_config.properties Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt src/main/assets
ln -sfn $T/classes $T/kotlin-out
res=(-S src/main/res)
pkgs=(com.torbelor.model com.elnorio.adsdkother com.esafirm.imagepicker)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar-$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*' >/dev/null 2>&1 || true
      done
    fi
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the tree holds its own com.android.databinding.library.R
    [ -s "$d/R.txt" ] && [ "$p" != com.android.databinding.library ] && pkgs+=("$p")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I $FW \
  -J $T/generated-sources/aapt -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torbelor.psmaster
EOP
# The replacement server's (stubs/server) own certificate for its https hosts: one file used as
# its key store and as the tests' trust store (-Djavax.net.ssl.trustStore, password "replacement").
hosts=$(sed -n 's/^127\.0\.0\.1 //p' stubs/server/hosts | tr ' ' '\n' | grep -v '^localhost$' | sed 's/^/dns:/' | paste -sd,)
[ -f $T/server.jks ] || keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=replacement-server -ext "SAN=$hosts" -storetype JKS -keystore $T/server.jks \
  -storepass replacement -keypass replacement 2>/dev/null
