#!/usr/bin/env bash
# Starts the stand-ins for the app's outside servers, all on 127.0.0.1: the Ethereum node (ganache 7.9.2 from npm,
# port 18545, deterministic funded accounts, chain id 1), the explorer (Etherscan, 18546), the price API
# (CryptoCompare, 18547, price table servers/prices.json) and the app's backend (18548). Waits until all answer.
# Installs ganache into stubs/node when missing and builds stubs/servers. POST /admin/down?seconds=N stops one of
# the stub servers for N seconds (an outage, for tests). stop-servers.sh stops them all.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p .run
answers() { curl -s -o /dev/null -m 2 "http://127.0.0.1:$1/" -X POST -H 'Content-Type: application/json' -d '{}'; }

if ! answers 18545; then
  [ -x node/node_modules/.bin/ganache ] || (cd node && npm ci --no-audit --no-fund --loglevel=error)
  nohup node node/node_modules/.bin/ganache --server.host 127.0.0.1 --server.port 18545 --wallet.deterministic \
    --chain.chainId 1 --logging.quiet > .run/ganache.log 2>&1 &
  echo $! > .run/ganache.pid
fi
if ! answers 18546; then
  mvn -B -q -o -f servers/pom.xml package || mvn -B -q -f servers/pom.xml package
  nohup java -cp "servers/target/stub-servers-1.0.jar:servers/target/lib/*" stubs.servers.StubServers \
    18546 18547 18548 http://127.0.0.1:18545/ servers/prices.json > .run/servers.log 2>&1 &
  echo $! > .run/servers.pid
fi
for port in 18545 18546 18547 18548; do
  for _ in $(seq 60); do answers $port && break; sleep 1; done
  answers $port || { echo "port $port does not answer; see stubs/.run/*.log" >&2; exit 1; }
done
echo "servers up: node 18545, explorer 18546, prices 18547, backend 18548"
