/*
 * Builds and reads this plugin's entry in a JAXB move plan. createOSBMovableComponent creates a
 * component that carries the plugin's name, type, description and version, plus one config
 * property marked as a read-write string password. extractOSBMovableComponent later finds that
 * component by type among the children of a top-level "J2EEDomain" component.
 * extractPropertyFromMovableComponent then looks up a property value by exact name. The methods
 * are static and share no state; each brackets its work with trace log calls whose numeric ids
 * also appear as trace keys in the resource bundle.
 */
package oracle.osb.t2p.impl.helper;

import java.util.List;

import oracle.as.t2p.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.model.jaxb.moveplan.DataScope;
import oracle.as.t2p.model.jaxb.moveplan.DataType;
import oracle.as.t2p.model.jaxb.moveplan.ItemMetadata;
import oracle.as.t2p.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.model.jaxb.moveplan.MoveDescriptor;
import oracle.as.t2p.model.jaxb.moveplan.MovePlan;
import oracle.as.t2p.model.jaxb.moveplan.ObjectFactory;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.utils.OSBPluginLoggerUtil;

public class OSBPluginMovePlanHelper {
	/**
	 * Returns a fresh component on every call. The property is added to the descriptor's list
	 * before its fields are set, which works because the list holds the same object that is then
	 * filled in.
	 */
	public static MovableComponent createOSBMovableComponent() {
		OSBPluginLoggerUtil.logTraceId(74432);

		ObjectFactory jaxbFactory = new ObjectFactory();
		MovableComponent moveableComponent = jaxbFactory.createMovableComponent();

		moveableComponent.setComponentName(OSBPluginConstants.PLUGIN_COMPONENT_NAME);
		moveableComponent.setComponentType(OSBPluginConstants.PLUGIN_COMPONENT_TYPE);
		moveableComponent.setDescription(OSBPluginConstants.PLUGIN_DESCRIPTION);
		moveableComponent.setVersion(OSBPluginConstants.PLUGIN_VERSION);

		MoveDescriptor moveDescriptor = jaxbFactory.createMoveDescriptor();
		moveableComponent.setMoveDescriptor(moveDescriptor);

		OSBPluginLoggerUtil.logTraceId(74433, new Object[] { OSBPluginConstants.PASSPHRASE_PROPERTY_NAME });
		ConfigProperty configProperty = jaxbFactory.createConfigProperty();
		moveDescriptor.getConfigProperty().add(configProperty);
		configProperty.setName(OSBPluginConstants.PASSPHRASE_PROPERTY_NAME);
		configProperty.setDescription(OSBPluginConstants.PASSPHRASE_PROPERTY_DESCRIPTION);
		configProperty.setValue(OSBPluginConstants.PASSPHRASE_PROPERTY_VALUE);

		ItemMetadata itemMetaData = jaxbFactory.createItemMetadata();
		configProperty.setItemMetadata(itemMetaData);
		itemMetaData.setDataType(DataType.STRING);
		itemMetaData.setPassword(true);
		itemMetaData.setScope(DataScope.READ_WRITE);

		OSBPluginLoggerUtil.logTraceId(74434);
		return moveableComponent;
	}

	/**
	 * Returns the first child whose type matches the plugin type, ignoring case, or null. Only
	 * children of a top-level component typed "J2EEDomain" (any case) are searched, so any other
	 * top-level type yields null and logs severe message 74007. A null plan, a null top component
	 * or a null child type throws NullPointerException.
	 */
	public static MovableComponent extractOSBMovableComponent(MovePlan movePlan) {
		OSBPluginLoggerUtil.logTraceId(74435);
		MovableComponent osbMovableComponent = null;

		MovableComponent topMoveableComponent = movePlan.getMovableComponent();
		if (topMoveableComponent.getComponentType().equalsIgnoreCase("J2EEDomain")) {
			List<MovableComponent> mvCmpList = topMoveableComponent.getMovableComponent();
			// A null child list is handled like an empty one: nothing matches and the method
			// returns null.
			if (null != mvCmpList) {
				for (MovableComponent mvCmp : mvCmpList) {
					if (mvCmp.getComponentType().equalsIgnoreCase(OSBPluginConstants.PLUGIN_COMPONENT_TYPE)) {
						osbMovableComponent = mvCmp;
						break;
					}
				}
			}
		}

		if (null == osbMovableComponent) {
			OSBPluginLoggerUtil.logSevereId(74007);
		}
		OSBPluginLoggerUtil.logTraceId(74436);
		return osbMovableComponent;
	}

	/**
	 * The component's name must equal the plugin component name exactly, which is case-sensitive,
	 * unlike the type check in extractOSBMovableComponent. Otherwise, or when the component is
	 * null, the method returns null. The first property with a matching name wins. For example,
	 * properties [A=x, B=y] with "B" give "y", and with "C" give null.
	 */
	public static String extractPropertyFromMovableComponent(MovableComponent osbMovableComponent, String propertyName) {
		OSBPluginLoggerUtil.logTraceId(74437, new Object[] { propertyName });
		String propertyValue = null;

		if ((null != osbMovableComponent)
				&& (osbMovableComponent.getComponentName().equals(OSBPluginConstants.PLUGIN_COMPONENT_NAME))) {
			MoveDescriptor osbMoveDescriptor = osbMovableComponent.getMoveDescriptor();
			List<ConfigProperty> osbConfigProperties = osbMoveDescriptor.getConfigProperty();
			for (ConfigProperty configProperty : osbConfigProperties) {
				if (propertyName.equals(configProperty.getName())) {
					propertyValue = configProperty.getValue();
					break;
				}
			}
		}

		OSBPluginLoggerUtil.logTraceId(74438, new Object[] { propertyValue });
		return propertyValue;
	}
}
