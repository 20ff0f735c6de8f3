#!/usr/bin/env python3
"""Stand-in for the HTTP listener of the management server's (ePO) console, which takes the console
requests that EpoHttpClient.postFile sends (PushEPOAgentAction posts Request/{id}/cnslrq.ini).

It listens on localhost at the ConsoleHTTPPort of <ePO install folder>/Db/server.ini, the port
PushEPOAgentAction reads. A POST with Basic credentials is kept as a file under the install folder at
its request path (e.g. <folder>/Request/{id}/cnslrq.ini) and answered 200; no credentials get 401.

    python3 epo_console.py <ePO install folder>
"""
import base64
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote


def ini_port(folder, key):
    with open(os.path.join(folder, "Db", "server.ini"), encoding="latin-1") as f:
        return int(re.search(r"^\s*" + key + r"\s*=\s*(\d+)", f.read(), re.M | re.I).group(1))


class ConsoleHandler(BaseHTTPRequestHandler):
    folder = "."

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        auth = self.headers.get("Authorization", "")
        user = base64.b64decode(auth[6:]).decode("utf-8").split(":")[0] if auth.startswith("Basic ") else ""
        path = os.path.normpath(os.path.join(self.folder, unquote(self.path.split("?")[0]).lstrip("/")))
        if not user:
            return self.answer(401, "Sign in first\n")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(body)
        self.log_message("kept %d bytes from %s in %s", len(body), user, path)
        self.answer(200, "Request received\n")

    def answer(self, code, text):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "text/plain; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ConsoleHandler.folder = os.path.abspath(sys.argv[1])
    port = ini_port(ConsoleHandler.folder, "ConsoleHTTPPort")
    print("ePO console stand-in on localhost:%d, requests kept in %s" % (port, ConsoleHandler.folder), flush=True)
    ThreadingHTTPServer(("localhost", port), ConsoleHandler).serve_forever()
