// Stand-in for the LayaAir engine's config: it reads the key=value lines of config.ini.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config sInstance = new config();
    private final Properties mProperties = new Properties();
    public boolean m_bCheckNetwork;

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream is) {
        try {
            mProperties.load(is);
        } catch (IOException e) {
            throw new IllegalStateException("config.ini can't be read", e);
        }
        m_bCheckNetwork = "1".equals(getProperty("CheckNetwork", "0"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
