/*
 * Drives the stub server end to end: each test deletes soldierdata.yml, feeds input lines through
 * run and checks the printed output and the saved file. A line is a stub command (join, offhand,
 * hit, wait, list), a player name then a chat command, or a bare console command; entities are
 * numbered #1 upward as they appear.
 */
package me.dorlalio.zombiearmies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ZombieArmiesTest {
    private static final Path DATA = Path.of("plugins", "ZombieArmies", "soldierdata.yml");

    @Before
    public void clearData() throws Exception {
        Files.deleteIfExists(DATA);
    }

    /**
     * Runs one whole server life (load, enable, each line, disable) and returns all it printed;
     * System.out is restored in finally, so a throwing run leaves later output visible.
     */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try
        {
            Server.main(new String[0]);
        }
        finally
        {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void helpMenuAndRefusals() throws Exception {
        // The last line has no player name, so the console sends it and is refused.
        String out = run("Steve /za", "Steve /za dance", "/za");
        assertTrue(out.startsWith("[Steve] §c[ZombieArmies] Help Menu\n[Steve] §c/za - Help Menu\n"
                + "[Steve] §c/za summonsoldier <RED/BLUE> <name> <amount> - Summon soldiers\n[Steve] §c/za issue <name> <order (a/h/f)>\n"));
        assertTrue(out.contains("[Steve] §cInvalid command! Type /za for help\n[ZombieArmies] Only players can use those commands!\n"));
    }

    @Test
    public void summonSoldiersForGoldBlocks() throws Exception {
        // Steve (#1) gets three blocks; the first three summons fail on a missing amount, a colour
        // other than RED/BLUE and the amount 100. RED alpha 2 makes #2 and #3; blue beta 2 then
        // has one block left, makes #4 and reports the cost once.
        String out = run("offhand Steve 3", "Steve /za summonsoldier RED alpha", "Steve /za summonsoldier GREEN alpha 1",
                "Steve /za summonsoldier RED alpha 100", "Steve /za summonsoldier RED alpha 2", "Steve /za summonsoldier blue beta 2", "list");
        assertTrue(out.startsWith("[Steve] §cInvalid usage! Correct format is '/za summonsoldier <RED/BLUE> <name> <amount>'\n"
                + "[Steve] §cInvalid color! Please use RED or BLUE\n[Steve] §cDue to potential abuse, you cannot spawn more than 100 soldiers at a time!\n"));
        assertEquals(3, out.split("Summoning!").length - 1);
        assertEquals(1, out.split("Each soldier costs 1 gold block!").length - 1);
        assertTrue(out.contains("offhand AIRx0\n#2 Zombie §c[R] alpha at 0.0 64.0 0.0 health 80.0 target null effects [] helmet LEATHER_HELMETx1 RED unbreakable hand IRON_SWORDx1"));
        assertTrue(out.contains("#4 Zombie §9[B] beta at 0.0 64.0 0.0 health 80.0 target null effects [] helmet LEATHER_HELMETx1 BLUE unbreakable"));
        // Both names get the hold order h without any issue command.
        assertEquals("alpha: h\nbeta: h\n", Files.readString(DATA));
    }

    @Test
    public void issueOrdersAreStoredAndKept() throws Exception {
        // x is refused and a missing order is an invalid usage; neither reaches the file.
        String out = run("Steve /za issue a1 a", "Steve /za issue a2 f", "Steve /za issue a3 h", "Steve /za issue a4 p",
                "Steve /za issue a5 x", "Steve /za issue a5");
        assertTrue(out.contains("[Steve] §cOrder Issued: [a] (attack) for [a1]\n[Steve] §cOrder Issued: [f] (follow) for [a2]\n"
                + "[Steve] §cOrder Issued: [h] (hold) for [a3]\n[Steve] §cOrder Issued: [p] (target player) for [a4]\n"
                + "[Steve] §cSorry, but that is not a valid order!"));
        assertTrue(out.endsWith("[Steve] §cInvalid usage! Correct format is '/za issue <name> <order (a/h/f)>'\n"));
        assertEquals("a1: a\na2: f\na3: h\na4: p\n", Files.readString(DATA));
        // A second server life with no input must leave the file unchanged.
        run();
        assertEquals("a1: a\na2: f\na3: h\na4: p\n", Files.readString(DATA));
    }

    @Test
    public void soldiersActOnTheirOrderEachSecond() throws Exception {
        // Alex #1 and Steve #2 stand at x 0 and Bob #3 at x 100; alpha is #4 and #5, and beta is
        // #6 (Alex at x 20) and #7 (Alex at x 5). For #4, hold gives no target, attack targets the
        // nearer enemy #7, follow targets Steve #2, and p targets Alex #1 rather than the farther
        // Bob.
        String out = run("offhand Alex 2", "offhand Steve 2", "join Bob 100 64 0", "Steve /za summonsoldier RED alpha 2",
                "join Alex 20 64 0", "Alex /za summonsoldier BLUE beta 1", "join Alex 5 64 0", "Alex /za summonsoldier BLUE beta 1",
                "wait 1", "list", "Steve /za issue alpha a", "wait 1", "list", "Steve /za issue alpha f", "wait 1", "list",
                "Steve /za issue alpha p", "wait 1", "list");
        String soldier = "#4 Zombie §c[R] alpha at 0.0 64.0 0.0 health 80.0 target ";
        assertTrue(out.contains(soldier + "null effects [SLOW:200, INCREASE_DAMAGE:1]"));
        assertTrue(out.contains(soldier + "#7 effects []"));
        assertTrue(out.contains(soldier + "#2 effects [WEAKNESS:999]"));
        assertTrue(out.contains(soldier + "#1 effects [WEAKNESS:999]"));
    }

    @Test
    public void hitsMakeSoldiersGlowAndLetTheCreatorDismissThem() throws Exception {
        // #2 hitting Steve plays the crit sound and makes #2 glow. Steve's hit with an empty off
        // hand is refused; after offhand 3 the same hit removes #2 from the list and raises the
        // stack to 4, leaving one task.
        String out = run("offhand Steve 2", "Steve /za summonsoldier RED alpha 2", "hit 2 1", "list", "hit 1 2",
                "offhand Steve 3", "hit 1 2", "wait 1", "list");
        assertTrue(out.contains("sound ENTITY_PLAYER_ATTACK_CRIT at 0.0 64.0 0.0\n"));
        assertTrue(out.contains("#2 Zombie §c[R] alpha at 0.0 64.0 0.0 health 80.0 target null effects [GLOWING:1]"));
        assertTrue(out.contains("[Steve] §cPlease hold a gold block in your offhand.\n"));
        assertTrue(out.contains("offhand GOLD_BLOCKx4\n#3 Zombie") && out.endsWith("tasks 1\n"));
    }
}
