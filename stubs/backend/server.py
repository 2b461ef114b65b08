# Stands in for the rental company's web backend, which can't be had here: serves lokasi.php,
# setSetting.php and mobil.php from data.json, and the car photos, on the address that the app's
# app_url string names. Start: python3 stubs/backend/server.py
import json
import os
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, '..', '..', 'src', 'main', 'res', 'values', 'strings.xml')

with open(os.path.join(HERE, 'data.json')) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        # eddy is passed over as it stands: only lokasi picks the rows
        lokasi = parse_qs(url.query).get('lokasi', [''])[0]
        if url.path == '/lokasi.php':
            self.reply({'txt_lokasi': DATA['lokasi']})
        elif url.path == '/setSetting.php':
            row = DATA['setting'].get(lokasi)
            self.reply({'setting': [row] if row else []})
        elif url.path == '/mobil.php':
            base = 'http://%s:%d/photo/' % self.server.server_address
            cars = [dict(car, photo=base + car['photo']) for car in DATA['mobil'].get(lokasi, [])]
            self.reply({'vehicles_list': cars})
        elif url.path.startswith('/photo/') and os.path.isfile(os.path.join(HERE, url.path[1:])):
            with open(os.path.join(HERE, url.path[1:]), 'rb') as f:
                self.send(f.read(), 'image/png')
        else:
            self.send_error(404)

    def reply(self, obj):
        self.send(json.dumps(obj).encode(), 'application/json')

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    app_url = urlparse(ET.parse(STRINGS).find("string[@name='app_url']").text)
    server = ThreadingHTTPServer((app_url.hostname, app_url.port), Handler)
    print('ready', flush=True)
    server.serve_forever()
