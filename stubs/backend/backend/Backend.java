package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;

/** Stand-in for the app's backend server, on the app's BASE_URL: tokens, one user per device, data.json's answers, ad records. */
public class Backend {
    public final JsonObject data;
    public final List<Map<String, String>> adRecords=new ArrayList<>();
    private final Map<String, String> tokenDevices=new HashMap<>(), deviceUsers=new HashMap<>();
    private final HttpServer server;

    public Backend() throws IOException {
        data=JsonParser.parseReader(new FileReader("stubs/backend/data.json", UTF_8)).getAsJsonObject();
        server=HttpServer.create(new InetSocketAddress("127.0.0.1", 8731), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form=new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue=URLDecoder.decode(pair, UTF_8).split("=", 2);
            if (nameValue.length==2) form.put(nameValue[0], nameValue[1]);
        }
        String path=exchange.getRequestURI().getPath(), token=exchange.getRequestHeaders().getFirst("token");
        boolean tokenRequest=path.equals("/user/token");
        String device=tokenRequest ? form.get("deviceId") : tokenDevices.get(token);
        int code=200;
        Object answer=null;
        if (path.equals("/system/info")) answer=data.get("system");
        else if (!tokenRequest&&(token==null||token.isEmpty())) code=5003;
        else if (device==null) code=5004;
        else if (data.getAsJsonArray("blocked").contains(new JsonPrimitive(device))) code=5005;
        else if (tokenRequest) {
            answer=UUID.randomUUID().toString();
            tokenDevices.put((String) answer, device);
            deviceUsers.putIfAbsent(device, "user-"+deviceUsers.size());
        } else if (path.equals("/home/selected")) answer=data.get("home");
        else if (path.equals("/user/info")) answer=Map.of("id", deviceUsers.get(device));
        else if (path.equals("/ad/info")) adRecords.add(form);
        else code=404;
        JsonObject out=new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", code==200 ? "success" : "refused");
        out.add("data", new Gson().toJsonTree(answer));
        byte[] bytes=out.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
