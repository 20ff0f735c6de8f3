#!/usr/bin/env python3
"""Stand-in for the HTTP listener of a management (ePO) agent on a machine, which
QueryEPOAgentAction probes: GET /FrameworkLog.xsl, then GET / for the agent's log (HTTP/1.1 with no
Host header, which Python's http.server accepts).

It listens at the AgentHttpPort of <ePO install folder>/Db/server.ini, the port the server probes,
on 127.0.0.1 (or --bind ADDRESS), and answers HTTP/1.0. / gives the agent's log as XML: computer
name (this machine's), agent version, agent GUID (--guid, else a new one per start), ePO server
name (--server, else this machine's), then one Log line per request served so far.
/FrameworkLog.xsl gives the stylesheet that shows that log as a table.

    python3 epo_agent.py <ePO install folder> [--bind ADDRESS] [--guid GUID] [--server NAME]
"""
import argparse
import os
import re
import socket
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

STYLESHEET = """<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:template match="/naLog">
<html><body><h3><xsl:value-of select="ComputerName"/> (<xsl:value-of select="AgentGUID"/>)</h3>
<table><xsl:for-each select="Log"><tr><td><xsl:value-of select="@time"/></td>
<td><xsl:value-of select="@component"/></td><td><xsl:value-of select="."/></td></tr></xsl:for-each></table>
</body></html>
</xsl:template>
</xsl:stylesheet>
"""


def ini_port(folder, key):
    with open(os.path.join(folder, "Db", "server.ini"), encoding="latin-1") as f:
        return int(re.search(r"^\s*" + key + r"\s*=\s*(\d+)", f.read(), re.M | re.I).group(1))


class AgentHandler(BaseHTTPRequestHandler):
    guid = ""
    server_name = ""
    log = []

    def do_GET(self):
        self.log.append((time.strftime("%Y-%m-%d %H:%M:%S"), "GET %s from %s" % (self.path, self.client_address[0])))
        if self.path == "/FrameworkLog.xsl":
            return self.answer("text/xsl", STYLESHEET)
        if self.path != "/":
            return self.send_error(404)
        lines = ['<?xml version="1.0" encoding="UTF-8"?>',
                 '<?xml-stylesheet type="text/xsl" href="FrameworkLog.xsl"?>', "<naLog>",
                 "<ComputerName>%s</ComputerName>" % escape(socket.gethostname()),
                 "<version>3.5.0</version>",
                 "<AgentGUID>%s</AgentGUID>" % escape(self.guid),
                 "<ePOServerName>%s</ePOServerName>" % escape(self.server_name)]
        lines += ['<Log component="Agent" time="%s">%s</Log>' % (t, escape(m)) for t, m in self.log[-100:]]
        self.answer("text/xml", "\n".join(lines + ["</naLog>", ""]))

    def answer(self, kind, text):
        data = text.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", kind + "; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    args = argparse.ArgumentParser()
    args.add_argument("folder")
    args.add_argument("--bind", default="127.0.0.1")
    args.add_argument("--guid", default="{%s}" % str(uuid.uuid4()).upper())
    args.add_argument("--server", default=socket.gethostname())
    a = args.parse_args()
    AgentHandler.guid, AgentHandler.server_name = a.guid, a.server
    port = ini_port(a.folder, "AgentHttpPort")
    print("ePO agent stand-in on %s:%d, agent %s" % (a.bind, port, a.guid), flush=True)
    ThreadingHTTPServer((a.bind, port), AgentHandler).serve_forever()
