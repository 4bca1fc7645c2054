#!/bin/sh
# Run by Maven before compiling: Debian's aapt builds R and the resource APK that Robolectric
# loads from the manifest and res/, and the classes.jar of each AAR that the pom brings is unpacked
# beside the project's classes (androidx.test's monitor, which Robolectric brings, beside the
# tests').
set -e
m2=$1
mkdir -p target/r target/classes target/test-classes
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.ap_
unpack() {
    unzip -p "$m2/$1" classes.jar > target/aar.jar
    unzip -qo target/aar.jar -d "$2"
    rm target/aar.jar
}
unpack androidx/core/core/1.12.0/core-1.12.0.aar target/classes
unpack androidx/activity/activity/1.8.2/activity-1.8.2.aar target/classes
unpack androidx/lifecycle/lifecycle-runtime/2.6.1/lifecycle-runtime-2.6.1.aar target/classes
unpack androidx/lifecycle/lifecycle-viewmodel/2.6.1/lifecycle-viewmodel-2.6.1.aar target/classes
unpack androidx/lifecycle/lifecycle-viewmodel-savedstate/2.6.1/lifecycle-viewmodel-savedstate-2.6.1.aar target/classes
unpack androidx/savedstate/savedstate/1.2.1/savedstate-1.2.1.aar target/classes
unpack androidx/arch/core/core-runtime/2.2.0/core-runtime-2.2.0.aar target/classes
unpack com/google/android/gms/play-services-tasks/18.2.0/play-services-tasks-18.2.0.aar target/classes
unpack com/google/android/gms/play-services-basement/18.4.0/play-services-basement-18.4.0.aar target/classes
unpack androidx/test/monitor/1.8.0/monitor-1.8.0.aar target/test-classes
