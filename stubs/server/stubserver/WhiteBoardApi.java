// Stands in for the conferencing server's whiteboard (ACS) side: the board page the app loads in
// its WebView (GET /acs/index.html?jwt=..., the address call/FetchWhiteBoardUrl.kt builds from the
// acs_token answer) and the background picture the app uploads (POST /acs/background with the
// login token, UploadBgUtils), which the page shows on changeBackground('img'). The page is a plain
// canvas with the JavaScript functions the app calls (whiteboard/Native2JSUtil) and calls back the
// app's bridge object callbackObj (whiteboard/JS2NativeUtil). One background per server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class WhiteBoardApi {

    private static final String PAGE = String.join("\n",
            "<!DOCTYPE html>",
            "<html><head><meta name='viewport' content='width=device-width'><title>Whiteboard</title>",
            "<style>html,body{margin:0;height:100%;overflow:hidden}#board{width:100%;height:100%;background-size:cover}</style>",
            "</head><body><canvas id='board'></canvas><script>",
            "var board = document.getElementById('board'), ctx = board.getContext('2d');",
            "var strokes = [], stroke = null, tool = 'pencil', color = 'rgba(0,0,0,1)', width = 2, dpi = 1;",
            "function app(name, arg) { if (window.callbackObj) { arg === undefined ? callbackObj[name]() : callbackObj[name](arg); } }",
            "function fit() { board.width = board.clientWidth * dpi; board.height = board.clientHeight * dpi; redraw(); }",
            "function redraw() {",
            "  ctx.clearRect(0, 0, board.width, board.height);",
            "  strokes.forEach(function (s) {",
            "    ctx.globalCompositeOperation = s.tool === 'eraser' ? 'destination-out' : 'source-over';",
            "    ctx.globalAlpha = s.tool === 'nitePen' ? 0.4 : 1;",
            "    ctx.strokeStyle = s.color; ctx.lineWidth = s.width * (s.tool === 'pencil' ? 2 : 6) * dpi;",
            "    ctx.lineCap = 'round'; ctx.beginPath();",
            "    s.points.forEach(function (p, i) { i ? ctx.lineTo(p[0] * dpi, p[1] * dpi) : ctx.moveTo(p[0] * dpi, p[1] * dpi); });",
            "    ctx.stroke();",
            "  });",
            "  app('invalidateWebView');",
            "}",
            "function at(e) { var t = e.touches ? e.touches[0] : e, r = board.getBoundingClientRect(); return [t.clientX - r.left, t.clientY - r.top]; }",
            "function down(e) { stroke = {tool: tool, color: color, width: width, points: [at(e)]}; strokes.push(stroke); e.preventDefault(); }",
            "function move(e) { if (stroke) { stroke.points.push(at(e)); redraw(); } e.preventDefault(); }",
            "function up() { stroke = null; }",
            "['mousedown', 'touchstart'].forEach(function (n) { board.addEventListener(n, down); });",
            "['mousemove', 'touchmove'].forEach(function (n) { board.addEventListener(n, move); });",
            "['mouseup', 'touchend', 'mouseleave'].forEach(function (n) { board.addEventListener(n, up); });",
            "window.addEventListener('resize', fit);",
            // the calls the app makes (Native2JSUtil)
            "function changeColor(json) { var c = JSON.parse(json); color = 'rgba(' + c.r + ',' + c.g + ',' + c.b + ',' + c.a + ')'; }",
            "function lineWight(level) { width = level; }",
            "function pencil(mode) { tool = mode; }",
            "function eraser() { tool = 'eraser'; }",
            "function undoLastOperation() { strokes.pop(); redraw(); }",
            "function clearProject() { strokes = []; redraw(); }",
            "function changeBackground(bg) {",
            "  board.style.backgroundColor = bg === 'black' ? '#000' : '#fff';",
            "  board.style.backgroundImage = bg === 'img' ? 'url(/acs/background?t=' + Date.now() + ')' : 'none';",
            "}",
            "function isHighDpiDevice(flag) { var d = flag === 'True' ? (window.devicePixelRatio || 1) : 1; if (d !== dpi) { dpi = d; fit(); } }",
            "function startBoard() { app('showBoard', 'server'); }",
            "function disconnect() { app('hideBoard'); }",
            "changeBackground('white'); fit();",
            "</script></body></html>");

    private final Store store;
    private byte[] background;

    private WhiteBoardApi(Store store) {
        this.store = store;
    }

    public static void mount(StubServer server) {
        WhiteBoardApi api = new WhiteBoardApi(server.store);
        server.context("/acs/", api::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        switch (route) {
            case "GET /acs/index.html":
                StubServer.send(ex, 200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
                break;
            case "POST /acs/background": {
                byte[] picture = ex.getRequestBody().readAllBytes();
                if (store.userByToken(ex.getRequestHeaders().getFirst("token")) == null || picture.length == 0) {
                    StubServer.send(ex, 401, "text/plain", "failure".getBytes(StandardCharsets.UTF_8));
                    break;
                }
                synchronized (this) {
                    background = picture;
                }
                StubServer.send(ex, 200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "GET /acs/background": {
                byte[] picture;
                synchronized (this) {
                    picture = background;
                }
                if (picture == null) {
                    StubServer.send(ex, 404, "text/plain", "no background".getBytes(StandardCharsets.UTF_8));
                } else {
                    StubServer.send(ex, 200, "image/jpeg", picture);
                }
                break;
            }
            default:
                StubServer.send(ex, 404, "text/plain", ("no such page: " + route).getBytes(StandardCharsets.UTF_8));
        }
    }
}
