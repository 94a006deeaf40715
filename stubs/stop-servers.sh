#!/usr/bin/env bash
# Stops what start-servers.sh started (the Ethereum node and the stub servers), by their saved process ids.
cd "$(dirname "$0")/.run" 2>/dev/null || exit 0
for name in servers ganache; do
  [ -f $name.pid ] && kill "$(cat $name.pid)" 2>/dev/null; rm -f $name.pid
done
exit 0
