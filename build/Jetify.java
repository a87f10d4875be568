// Rewrites AARs built on the old support library (android.support.*) to androidx, in place, with Jetifier.
// usage (run by the build, see pom.xml): java -cp <jetifier-processor> build/Jetify.java <aar-dir> <artifact-prefix>...
// Each <aar-dir>/<artifact-prefix>*.aar is jetified once; a <name>.jetified stamp beside it marks it done.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        File[] aars = dir.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (File aar : aars) {
            File stamp = new File(dir, aar.getName() + ".jetified");
            if (stamp.exists() && stamp.lastModified() >= aar.lastModified()) continue;
            boolean wanted = false;
            for (int i = 1; i < args.length; i++) wanted |= aar.getName().startsWith(args[i]);
            if (!wanted) continue;
            File out = new File(dir, aar.getName() + ".tmp");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(stamp.toPath(), new byte[0]);
            System.out.println("jetified " + aar.getName());
        }
    }
}
