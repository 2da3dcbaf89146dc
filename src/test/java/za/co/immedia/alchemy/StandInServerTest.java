package za.co.immedia.alchemy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import za.co.immedia.alchemy.standin.StandInServer;

/**
 * A test class against the stand-in server: started before its first test, back to its data
 * before each test, stopped after the last.
 */
public abstract class StandInServerTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        server.reset();
    }
}
