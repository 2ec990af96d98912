// HTML ad position: shows the HTML code of its ad in the span apjs_<PositionID>.
(function() {
	var pid = '${PositionID}', ctx = '${ContextPath}', span = document.getElementById('apjs_' + pid), code = [${HtmlCode}][0];
	if (!span) return;
	function hit(id, event) {
		new Image().src = ctx + 'advertise/hitcount?Type=AD&Event=' + event + '&ADID=' + id + '&ADPositionID=' + pid
				+ '&SiteID=${SiteID}&URL=' + encodeURIComponent(location.href);
	}
	function show(html, id) {
		span.innerHTML = html;
		// Scripts set through innerHTML do not run: each is replaced by a new one that does.
		var scripts = span.getElementsByTagName('script');
		for (var i = 0; i < scripts.length; i++) {
			var s = document.createElement('script');
			if (scripts[i].src) s.src = scripts[i].src;
			s.text = scripts[i].text;
			scripts[i].parentNode.replaceChild(s, scripts[i]);
		}
		if (id) hit(id, 'Show');
	}
	var q = '';
	for (var k in window) if (k.indexOf('zcmsad_params_') == 0) q += '&' + k.substring(14) + '=' + encodeURIComponent(window[k]);
	if (!q) return code && show(code.html, code.ID);
	var s = document.createElement('script');
	s.src = ctx + 'advertise/dataaction?pid=' + pid + '&type=${StrategyType}' + q;
	s.onload = function() {
		var ads = window['advjson' + pid];
		if (ads && ads.length) show(JSON.parse(ads[0].AdContent).Code, ads[0].ID);
		else if (code) show(code.html, code.ID);
	};
	span.appendChild(s);
})();
