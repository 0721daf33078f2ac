#!/usr/bin/env bash
# Developer helper: builds a snapshot of the working tree in /tmp/b-NAME, so that several people can
# build at once without sharing target/. Usage:
#   build/try.sh NAME                 compile (Kotlin, then Java)
#   build/try.sh NAME --java          javac alone over the Java sources (Kotlin classes then show as missing)
#   build/try.sh NAME test -Dtest=X   any Maven goals and flags
# The whole log is in /tmp/b-NAME/build.log; errors and the tail are printed.
set -u
name=$1; shift
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/b-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git --exclude '*.log' "$src/" "$dst/"
cd "$dst"
if [ "${1:-}" = "--java" ]; then
  mvn -B -q generate-sources > build.log 2>&1 || { tail -40 build.log; exit 1; }
  [ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >> build.log 2>&1
  find target/generated-sources stubs -name '*.java' > target/javafiles.txt
  rm -rf target/javac-out && mkdir -p target/javac-out
  javac -proc:none -nowarn -Xmaxerrs 10000 -d target/javac-out -cp "target/classes:$(cat target/cp.txt)" @target/javafiles.txt > build.log 2>&1
  rc=$?
  grep -E '^(target|stubs)/.*error:' build.log | sed 's|^target/generated-sources/java/|src/main/java/|' | sort | uniq | head -400
  echo "javac exit $rc; $(grep -c 'error:' build.log) errors; full log $dst/build.log"
  exit $rc
fi
[ $# -eq 0 ] && set -- compile
mvn -B "$@" > build.log 2>&1
rc=$?
grep -E '^\[ERROR\] (e: )?(file:)?/|^e: |\[ERROR\] .*\.(java|kt)' build.log | sed "s|$dst/target/generated-sources/java/|src/main/java/|; s|file://||" | sort -u | head -400
grep -E 'Tests run:|FAIL|BUILD' build.log | tail -15
[ $rc -ne 0 ] && tail -5 build.log
echo "exit $rc; full log $dst/build.log"
exit $rc
