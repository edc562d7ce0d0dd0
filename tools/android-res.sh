#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the classpath and links the app's resources with aapt:
# R.java for the app and each library package, the resource APK, and Robolectric's test config.
set -euo pipefail
T=target; U=$T/aar; rm -rf "$U" "$T/generated-sources/aapt"; mkdir -p "$U" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
res=(); pkgs=(); seen=" "
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  IFS=: read -ra aars < "$T/aars-$kind.txt" || true
  for aar in "${aars[@]}"; do
    case "$seen" in *" $aar "*) continue;; esac; seen="$seen$aar "
    d=$U/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null; done
    if [ $kind = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt v1 rejects three forms that aapt2 accepts: rewrite them in the unpacked copy.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brivarel.daily.affirmations
PROPS
