#!/bin/sh
# Packs the manifest and res/ with aapt at R.java's ids; puts androidx.test:monitor's classes ($1: Maven's local
# repository) on the tests' class path.
set -e
mkdir -p target/public/values target/test-classes
awk 'BEGIN { print "<resources>" }
    /final class/ { type = $5 }
    / = 0x/ { name = $4; if (type == "style") gsub("_", ".", name)
        printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, substr($6, 1, 10) }
    END { print "</resources>" }' src/main/java/com/quarovo/operadores/R.java > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cd target/test-classes
jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
jar xf classes.jar && rm classes.jar
