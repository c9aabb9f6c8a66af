// Stand-in for the app's music service: a catalogue of tracks held in memory, the hot list (most
// downloaded first), search by a word in the name or singer, and each track's music and lyric files,
// made in memory. Music files are sent slowly and answer a Range request from the byte asked for.
package standin;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MusicServer {
	public static final int MUSIC_SIZE = 128 * 1024;

	private final List<Map<String, Object>> tracks = new ArrayList<>();
	private final Map<Object, Integer> downloads = new LinkedHashMap<>();

	void register(StandInServer server) {
		for (String[] t : new String[][] { { "Morning Light", "Lin" }, { "River Song", "Mo" }, { "Night Bus", "Kai" } })
			add(server.url(), t[0], t[1]);
		server.api.answer("/music/hot", (uid, form) -> Map.of("status", 1, "list", tracks.stream()
				.sorted(Comparator.comparing(t -> -downloads.getOrDefault(t.get("id"), 0))).collect(Collectors.toList())));
		server.api.answer("/music/search", (uid, form) -> {
			String word = form.getOrDefault("keyword", "").toLowerCase();
			return Map.of("status", 1, "list", tracks.stream().filter(t -> (t.get("name") + " " + t.get("singer"))
					.toLowerCase().contains(word)).collect(Collectors.toList()));
		});
		server.handle("/music/file/", exchange -> {
			Map<String, Object> track = track(exchange.getRequestURI().getPath());
			if (track == null) {
				StandInServer.reply(exchange, 404, "{}");
				return;
			}
			byte[] data = music((Long) track.get("id"));
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
			if (range != null)
				exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
			exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
			try (OutputStream out = exchange.getResponseBody()) {
				for (int i = from; i < data.length; i += 4096) {
					out.write(data, i, Math.min(4096, data.length - i));
					out.flush();
					Thread.sleep(25);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			synchronized (this) {
				downloads.merge(track.get("id"), 1, Integer::sum);
			}
		});
		server.handle("/music/lrc/", exchange -> {
			Map<String, Object> track = track(exchange.getRequestURI().getPath());
			byte[] lrc = ("[ti:" + track.get("name") + "]\n[ar:" + track.get("singer") + "]\n[00:00.50]" + track.get("name")
					+ "\n[00:02.00]" + track.get("singer") + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, lrc.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(lrc);
			}
		});
	}

	private synchronized void add(String url, String name, String singer) {
		long id = tracks.size() + 1;
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("id", id);
		t.put("name", name);
		t.put("singer", singer);
		t.put("url", url + "/music/file/" + id + ".mp3");
		t.put("lrc", url + "/music/lrc/" + id + ".lrc");
		tracks.add(t);
	}

	private synchronized Map<String, Object> track(String path) {
		String id = path.replaceAll(".*/(\\d+)\\.\\w+$", "$1");
		return tracks.stream().filter(t -> String.valueOf(t.get("id")).equals(id)).findFirst().orElse(null);
	}

	/** The bytes of a track's music file: the same for one id on every request. */
	public static byte[] music(long id) {
		byte[] data = new byte[MUSIC_SIZE];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 31 + id);
		return data;
	}
}
