#!/usr/bin/env bash
# Starts the main screen under Robolectric (the app's host here) with READ_CONTACTS granted and the
# stand-in contacts provider filled from a CSV file (first name,last name,birthday as yyyy-MM-dd or
# --MM-dd; the first line is a header). Prints the status line and the visible rows, and writes a
# picture of the window to target/start.png. Usage: bash start.sh [contacts.csv]
set -euo pipefail
cd "$(dirname "$0")"
csv=$(realpath "${1:-stubs/contacts.csv}")
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.csv="$csv"
