#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, waits until it answers
# and loads db/schema.sql (databases, tables and the users the programs log in with).
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
for i in $(seq 1 30); do
	mysqladmin ping >/dev/null 2>&1 && break
	sleep 1
done
mysql < schema.sql
