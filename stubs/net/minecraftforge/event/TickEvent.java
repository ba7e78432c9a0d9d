package net.minecraftforge.event;

/** Stand-in for Forge's TickEvent: posted at a client tick's START and END. */
public class TickEvent {
    public enum Phase { START, END }

    public static class ClientTickEvent {
        public final Phase phase;

        public ClientTickEvent(Phase phase) {
            this.phase = phase;
        }
    }
}
