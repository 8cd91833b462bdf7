// Stand-in for the cloning framework's command line: runs the copyConfig and pasteConfig phases of
// the plugins registered as services, and writes and reads the move plan.
package oracle.as.t2p;

import java.io.File;
import java.util.List;
import java.util.ServiceLoader;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import oracle.as.clone.cloner.component.j2ee.util.WLSUtil;
import oracle.as.clone.util.PasswordUtil;
import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;
import oracle.as.t2p.exceptions.FMWT2PPasteConfigException;
import oracle.as.t2p.interfaces.FMWT2PCopyConfig;
import oracle.as.t2p.interfaces.FMWT2PPasteConfig;
import oracle.as.t2p.model.bean.CopyArgumentBean;
import oracle.as.t2p.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.model.bean.PasteArgumentBean;
import oracle.as.t2p.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.model.jaxb.moveplan.MovePlan;
import oracle.as.t2p.model.jaxb.moveplan.ObjectFactory;

public class T2P {

    private static final String USAGE = "usage: T2P copyConfig DOMAIN_HOME HOST PORT ADMIN_USER ADMIN_PASSWORD_FILE ARCHIVE_DIR [ADDITIONAL_PARAMETERS]\n"
            + "       T2P pasteConfig DOMAIN_HOME HOST PORT ADMIN_USER ADMIN_PASSWORD_FILE ARCHIVE_DIR MOVE_PLAN_FILE";

    public static void main(String[] args) throws Exception {
        if (args.length < 7 || args.length > 8 || !(args[0].equals("copyConfig") || args.length == 8 && args[0].equals("pasteConfig"))) {
            System.err.println(USAGE);
            System.exit(2);
        }
        try {
            run(args);
        } catch (FMWT2PCopyConfigException | FMWT2PPasteConfigException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
        System.exit(0);
    }

    // Runs one command, its arguments as main takes them
    public static void run(String... args) throws Exception {
        WLSUtil.setDomainHome(args[1]);
        int port = Integer.parseInt(args[3]);
        String password = PasswordUtil.extractPasswordFromFile(args[5], null);
        JAXBContext jaxb = JAXBContext.newInstance(MovePlan.class);
        if (args[0].equals("copyConfig")) {
            FMWT2PCopyBean bean = new FMWT2PCopyBean(new CopyArgumentBean(args[2], port, args[4], password, args.length == 8 ? args[7] : null));
            MovableComponent domain = new ObjectFactory().createMovableComponent();
            domain.setComponentName(new File(args[1]).getAbsoluteFile().getName());
            domain.setComponentType("J2EEDomain");
            for (FMWT2PCopyConfig plugin : ServiceLoader.load(FMWT2PCopyConfig.class)) {
                plugin.setArchiveLocation(args[6]);
                plugin.doCopyConfigValidation(bean);
                List<MovableComponent> components = plugin.doCopyConfig(bean);
                if (null != components) {
                    domain.getMovableComponent().addAll(components);
                }
                plugin.doPostCopyConfig(bean);
            }
            MovePlan movePlan = new ObjectFactory().createMovePlan();
            movePlan.setMovableComponent(domain);
            File movePlanFile = new File(args[6], "configplans" + File.separator + "moveplan.xml");
            movePlanFile.getParentFile().mkdirs();
            Marshaller marshaller = jaxb.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(movePlan, movePlanFile);
        } else {
            MovePlan movePlan = (MovePlan) jaxb.createUnmarshaller().unmarshal(new File(args[7]));
            FMWT2PPasteBean bean = new FMWT2PPasteBean(new PasteArgumentBean(args[2], port, args[4], password, args[6], args[7]), movePlan);
            for (FMWT2PPasteConfig plugin : ServiceLoader.load(FMWT2PPasteConfig.class)) {
                plugin.doPasteConfigValidation(bean);
                plugin.doPrePasteConfig(bean);
                plugin.doPasteConfig(bean);
                plugin.doPostPasteConfig(bean);
            }
        }
    }
}
