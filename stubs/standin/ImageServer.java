// Stand-in for the image host: serves a solid-colour PNG made in memory at /image/<rrggbb>.png.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class ImageServer {

	void register(StandInServer server) {
		server.handle("/image/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/image/".length());
			BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 32; x++)
				for (int y = 0; y < 32; y++)
					image.setRGB(x, y, Integer.parseInt(name.substring(0, 6), 16));
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				png.writeTo(out);
			}
		});
	}
}
