package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

final class ReleaseTask implements Runnable {
    private SchedulerImpl scheduler;
    private Scanner.Listener request;
    private static char seed;
    private static int tickD;
    private static long timestamp;
    static {
        seed = 3450;
        timestamp = 0L;
        tickD = 0;
    }
    // Decodes an obfuscated log message with a rolling four-char state
    private static String decode(String encoded, char seed, String noiseA, String noiseB, int noiseC) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] noiseA_c = noiseA != null ? noiseA.toCharArray() : null;
        char[] noiseB_c = noiseB != null ? noiseB.toCharArray() : null;
        char[] output = new char[input.length];

        noiseA_c = noiseA_c.clone();
        noiseB_c = noiseB_c.clone();
        noiseB_c[0] ^= seed;
        noiseA_c[2] += (char) noiseC;

        for (int i = 0; i < output.length; i++) {
            CharMixer.mixStep(noiseB_c, noiseA_c, i);
            output[i] = (char) (input[i] ^ noiseB_c[(i + 3) % 4] ^ timestamp ^ tickD ^ ReleaseTask.seed);
        }

        return new String(output);
    }
    ReleaseTask(final SchedulerImpl scheduler,
                final Scanner.Listener request) {
        this.scheduler = scheduler;
        this.request = request;
    }

    public final void run() {
        final JedAILogger logger = SchedulerImpl.logger;
        final String startMessage = decode("", '\u4b8b', "\u0000\u0000\u0000\u0000", "", -937582487).intern();
        logger.info(startMessage);
        final Scanner task = scheduler.findTask(request);
        if (task == null) {
            final String missingMessage = decode("", '\u974a', "\u0000\u0000\u0000\u0000", "", 1761302836).intern();
            logger.info(missingMessage);
            return;
        }
        final long elapsedTime = task.getElapsedTime();
        final JedAILogger logger9 = SchedulerImpl.logger;
        final String detachMessage = decode("", '\0', "\u0000\u0000\u0000\u0000", "", 472919964).intern();
        logger9.info(detachMessage, elapsedTime);
        task.removeListener(request);
        if (task.getState() != 0) {
            return;
        }
        final JedAILogger logger10 = SchedulerImpl.logger;
        final String removeMessage = decode("", '\0', "\u0000\u0000\u0000\u0000", "", 0).intern();
        logger10.info(removeMessage, elapsedTime);
        task.start();
        scheduler.tasks.remove(task);
    }

}
