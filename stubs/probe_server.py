#!/usr/bin/env python3
# Stand-in for the probe server (see README.md): it answers each probe on localhost:8765 with the
# count of probes so far, as JSON.
import http.server

probes = 0


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        global probes
        probes += 1
        body = ('{"probes": %d}' % probes).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


http.server.HTTPServer(("localhost", 8765), Handler).serve_forever()
