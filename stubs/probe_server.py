# Stand-in for the probe server (see README.md): it answers each probe with the count so far.
import http.server

probes = 0


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        global probes
        probes += 1
        self.send_response(200)
        self.end_headers()
        self.wfile.write(('{"probes": %d}' % probes).encode())


http.server.HTTPServer(("localhost", 8765), Handler).serve_forever()
