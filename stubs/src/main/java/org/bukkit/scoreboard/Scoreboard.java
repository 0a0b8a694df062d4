// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    // What the sidebar shows: its title, then the entries from the highest score down.
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.slot != DisplaySlot.SIDEBAR)
                continue;
            lines.add(objective.displayName);
            List<Score> scores = new ArrayList<>(objective.scores.values());
            scores.sort((a, b) -> b.score - a.score);
            for (Score score : scores)
                lines.add(score.entry);
        }
        return lines;
    }
}
