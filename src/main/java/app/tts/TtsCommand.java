/*
 * Commands that are sent to the TTS service as the obj of a Message, by TtsServiceController.send
 * and TtsMessenger.send. Each command is a subclass of one abstract base. The commands without
 * data each expose a shared INSTANCE. LoadCommand is the only one with fields: a book and whether
 * to start playing at once.
 */
package app.tts;

import app.readingtime.BookInfo;

public abstract class TtsCommand {
    public TtsCommand() {
    }

    public static final class NextCommand extends TtsCommand {
        public static final NextCommand INSTANCE
            = new NextCommand();

        public NextCommand() {
            super();
        }
    }

    public static final class PreviousCommand extends TtsCommand {
        public static final PreviousCommand INSTANCE
            = new PreviousCommand();

        public PreviousCommand() { super(); }
    }

    public static final class LoadCommand extends TtsCommand {

        public final BookInfo bookInfo;
        public final boolean playNow;

        /**
         * Both values are stored as given; bookInfo is not checked for null.
         */
        public LoadCommand(BookInfo bookInfo, boolean playNow) {
            this.bookInfo = bookInfo;
            this.playNow = playNow;
        }
    }

    public static final class StopCommand extends TtsCommand {

        public static final StopCommand INSTANCE =
                new StopCommand();

        public StopCommand() {
            super();
        }
    }

    public static final class PauseCommand
        extends TtsCommand
    {

        public static final PauseCommand INSTANCE = new PauseCommand();

        public PauseCommand() {
            super();
        }
    }

    public static final class PlayCommand extends TtsCommand {

        public static final PlayCommand INSTANCE = new PlayCommand();

        public PlayCommand() {
            super();
        }
    }
}
